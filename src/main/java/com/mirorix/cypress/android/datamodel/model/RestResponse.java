package com.mirorix.cypress.android.datamodel.model;

import java.io.Serializable;

/**
 * Response object for successful response of resource calls.
 *
 */
public class RestResponse implements Serializable {
	/**
	 * Starts as a fresh Version (candidate status, null id). Constructors that take a version
	 * replace it and may set it to null.
	 */
	private Version  version = new Version() ;
	private Object data;
	private Object metadata;

	/**
	 * 
	 * @param data data object of the response
	 */
	public RestResponse(Object data) {
		this.data = data;
	}
	
	/**
	 * 
	 * @param data data object of the response
	 * @param version version of the object
	 */
	public RestResponse(Object data, Version version) {
		this.data = data;
		this.version = version;
	}
	
	
	/**
	 * 
	 * @param data data object of the response
	 * @param metadata metadata of the object.
	 */
	public RestResponse(Object data, Object metadata) {
		this.data = data;
		this.metadata = metadata;
	}
	
	/**
	 * 
	 * @param data data object of the response
	 * @param metadata metadata of the object.
	 * @param version version of the object
	 */
	public RestResponse(Object data, Object metadata, Version version) {
		this.data = data;
		this.metadata = metadata;
		this.version = version;
	}
	
	/**
	 * Leaves data null; data has no setter, so only a constructor can set it.
	 */
	public RestResponse(Version version){
		this.version = version;
	}
	
	public Version getVersion(){
		return version;
	}
	
	public void setVersion(Version v){
		this.version = v;
	}
	
	public Object getData(){
		return data;
	}
	
	public Object getMetadata() {
		return metadata;
	}

	public void setMetadata(Object metadata) {
		this.metadata = metadata;
	}
	
}
