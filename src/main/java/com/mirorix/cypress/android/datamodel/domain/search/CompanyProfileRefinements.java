package com.mirorix.cypress.android.datamodel.domain.search;

//REVIEW : Get rid of this extra hierarchy level
public class CompanyProfileRefinements extends RefinementsModelAttribute {

}
