package com.mirorix.cypress.android.datamodel.model;

import java.io.Serializable;

/**
 * Both ids are plain strings and are not checked here. Either one stays null until its setter is
 * called.
 */
public class DriverAssignmentRequest  implements Serializable{
	/*
	 * id of the driver to be assigned a the load
	 */
	private String driverId;
	/*
	 * The id of the load to be assigned to the driver
	 */
	private String loadId;

	/**
	 * 
	 * @return id of the driver
	 */
	public String getDriverId() {
		return driverId;
	}
	
	/**
	 * id of the driver
	 * @param driver
	 */
	public void setDriverId(String driver) {
		this.driverId = driver;
	}

	/**
	 * @return id of the load
	 */
	public String getLoadId() {
		return loadId;
	}

	/**
	 * 
	 * @param loadId id of the load
	 */
	public void setLoadId(String loadId) {
		this.loadId = loadId;
	}
}
