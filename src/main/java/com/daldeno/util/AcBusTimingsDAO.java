/*
 * Holds one bus's number and its departure times from origin and from destination, all as strings.
 * DatabaseHandler writes it to the bustiming table and rebuilds it when reading.
 */
package com.daldeno.util;

public class AcBusTimingsDAO {

	String busNum;
    String originDepartureTiming;
    String destinationDepartureTiming;

    public AcBusTimingsDAO() {
    }
    
    public AcBusTimingsDAO(String busNum, String originDepartureTiming, String destinationDepartureTiming) {
        this.busNum = busNum;
        this.originDepartureTiming = originDepartureTiming;
        this.destinationDepartureTiming = destinationDepartureTiming;
    }

	/**
	 * The accessor pair is getBusnumber/setBusnumber, although the field is busNum.
	 * DatabaseHandler calls getBusnumber when storing a row.
	 */
	public String getBusnumber() {
		return busNum;
	}

	public void setBusnumber(String busNum) {
		this.busNum = busNum;
	}

	public String getOriginDepartureTiming() {
		return originDepartureTiming;
	}

	public void setOriginDepartureTiming(String originDepartureTiming) {
		this.originDepartureTiming = originDepartureTiming;
	}

	public String getDestinationDepartureTiming() {
		return destinationDepartureTiming;
	}

	public void setDestinationDepartureTiming(String destinationDepartureTiming) {
		this.destinationDepartureTiming = destinationDepartureTiming;
	}

	
}
