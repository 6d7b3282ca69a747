/*
 * Search criteria for company profiles: the shared query, paging and origin fields plus a company
 * profile type and the user and company profile statuses to match. The single constructor sets
 * each of these through setters. It takes no destination or sort argument, so this class never
 * sets those.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.common.DataOffset;
import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.search.AbstractSearchCriteria;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;

public class CompanySearchCriteria extends AbstractSearchCriteria {
	private CompanyProfileType companyProfileType;
	/**
	 * The constructor always overwrites both active defaults with its arguments, so a null
	 * argument leaves the status null rather than active.
	 */
	private UserProfileStatus userProfileStatus = UserProfileStatus.active;
	private CompanyProfileStatus companyProfileStatus = CompanyProfileStatus.active;

	/**
	 * Has no explicit super call, so the superclass no-argument constructor runs implicitly before
	 * these setters.
	 */
	public CompanySearchCriteria(String q, DataOffset dataOffset,
                                 Location originLocation,
                                 CompanyProfileType companyProfileType,
                                 UserProfileStatus userProfileStatus,
                                 CompanyProfileStatus companyProfileStatus){

		this.setQ(q);
		this.setDataOffset(dataOffset);
		this.setOriginLocation(originLocation);
		this.setCompanyProfileType(companyProfileType);
        this.setUserProfileStatus(userProfileStatus);
        this.setCompanyProfileStatus(companyProfileStatus);
	}

	public CompanyProfileType getCompanyProfileType() {

		return companyProfileType;
	}

	public void setCompanyProfileType(CompanyProfileType companyProfileType) {

		this.companyProfileType = companyProfileType;
	}

    public UserProfileStatus getUserProfileStatus() {
        return userProfileStatus;
    }

    public void setUserProfileStatus(UserProfileStatus userProfileStatus) {
        this.userProfileStatus = userProfileStatus;
    }

    public CompanyProfileStatus getCompanyProfileStatus() {
        return companyProfileStatus;
    }

    public void setCompanyProfileStatus(CompanyProfileStatus companyProfileStatus) {
        this.companyProfileStatus = companyProfileStatus;
    }
}
