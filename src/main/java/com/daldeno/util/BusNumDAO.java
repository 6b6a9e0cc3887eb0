package com.daldeno.util;

/**
 * Holds one row of the busdetails table: a bus number, its origin and destination, its
 * comma-separated stages and its service type, kept as the text stored in the database.
 */
public class BusNumDAO {

	String busNum;
	String origin;
	String destination;
	String stages;
	String serviceType;

	public BusNumDAO() {
	}

	public BusNumDAO(String busNum, String origin, String destination, String stages, String serviceType) {
		this.busNum = busNum;
		this.origin = origin;
		this.destination = destination;
		this.stages = stages;
		this.serviceType = serviceType;
	}

	public String getBusnumber() {
		return busNum;
	}

	public void setBusnumber(String busNum) {
		this.busNum = busNum;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getStages() {
		return stages;
	}

	public void setStages(String stages) {
		this.stages = stages;
	}

	public String getServiceType() {
		return serviceType;
	}
}
