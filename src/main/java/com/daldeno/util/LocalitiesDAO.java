package com.daldeno.util;

/**
 * Holds one row of the localities table: a locality name and the comma-separated names of the
 * stages that lie in it, kept as the text stored in the database.
 */
public class LocalitiesDAO {

	String locality_name;
	String stage_name;

	public LocalitiesDAO(String locality_name, String stage_name) {
		this.locality_name = locality_name;
		this.stage_name = stage_name;
	}

	public String getLocality_name() {
		return locality_name;
	}

	public String getStage_name() {
		return stage_name;
	}
}
