package com.mirorix.cypress.android.datamodel.model;

import java.io.Serializable;

/**
 * Either field may stay null; nothing here checks that at least one is set before the request is
 * sent.
 */
public class DocumentChangeRequest implements Serializable{
	/*
	 * change the name of user defined document
	 */
	private String userDefinedName;
	
	/*
	 * change the document type
	 */
	private String documentType;

	/**
	 * 
	 * @return the user defined name
	 */
	public String getUserDefinedName() {
		return userDefinedName;
	}

	/**
	 * 
	 * @param userDefinedName name of the document user defined
	 */
	public void setUserDefinedName(String userDefinedName) {
		this.userDefinedName = userDefinedName;
	}

	/**
	 * 
	 * @return type of the document
	 */
	public String getDocumentType() {
		return documentType;
	}

	/**
	 * 
	 * @param documentType type of the document
	 */
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}
	
}
