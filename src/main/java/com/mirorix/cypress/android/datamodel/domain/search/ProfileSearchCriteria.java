/*
 * Search criteria for user profiles: the shared query, paging, origin and sort fields, an optional
 * profile type, user and profile statuses, and a flag for showing associations. The two
 * constructors differ only in whether they set the profile type. Neither sets a destination
 * location.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.common.DataOffset;
import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.search.AbstractSearchCriteria;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

public class ProfileSearchCriteria extends AbstractSearchCriteria {
	private UserProfileType userProfileType;
	/**
	 * Neither constructor touches these, so both statuses stay active unless a setter changes
	 * them.
	 */
	private UserStatus userStatus = UserStatus.active;
	private UserProfileStatus userProfileStatus = UserProfileStatus.active;
	private boolean showAssociations;

	public ProfileSearchCriteria(String q, DataOffset dataOffset, Location originLocation, String sort, UserProfileType userProfileType, boolean showAssociations){
		super();
		this.setQ(q);
		this.setDataOffset(dataOffset);
		this.setOriginLocation(originLocation);
		this.setSort(sort);
		this.setUserProfileType(userProfileType);
		this.setShowAssociations(showAssociations);
	}

	/**
	 * Leaves userProfileType null, so only the first constructor fills it.
	 */
	public ProfileSearchCriteria(String q, DataOffset dataOffset, Location originLocation, String sort, boolean showAssociations){
		super();
		this.setQ(q);
		this.setDataOffset(dataOffset);
		this.setOriginLocation(originLocation);
		this.setSort(sort);
		this.setShowAssociations(showAssociations);
	}

	public UserProfileType getUserProfileType() {
		return userProfileType;
	}
	public void setUserProfileType(UserProfileType userProfileType) {
		this.userProfileType = userProfileType;
	}
	public UserStatus getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}
	public UserProfileStatus getUserProfileStatus() {
		return userProfileStatus;
	}
	public void setUserProfileStatus(UserProfileStatus userProfileStatus) {
		this.userProfileStatus = userProfileStatus;
	}

	public boolean isShowAssociations() {
		return showAssociations;
	}

	public void setShowAssociations(boolean showAssociations) {
		this.showAssociations = showAssociations;
	}
}
