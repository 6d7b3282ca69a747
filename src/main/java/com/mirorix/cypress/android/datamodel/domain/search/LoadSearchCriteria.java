/*
 * Search criteria for loads that adds a user profile type and a delivery schedule state to the
 * shared fields. It declares no constructor, so instances start with both fields null and every
 * value is set through setters.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.common.search.AbstractSearchCriteria;
import com.mirorix.cypress.android.datamodel.domain.delivery.DeliveryScheduleState;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

public class LoadSearchCriteria extends AbstractSearchCriteria {
	
	private UserProfileType userProfileType;
	private DeliveryScheduleState deliveryScheduleState;
	
	public UserProfileType getUserProfileType() {
		return userProfileType;
	}
	public void setUserProfileType(UserProfileType userProfileType) {
		this.userProfileType = userProfileType;
	}
	public DeliveryScheduleState getDeliveryScheduleState() {
		return deliveryScheduleState;
	}
	public void setDeliveryScheduleState(DeliveryScheduleState deliveryScheduleState) {
		this.deliveryScheduleState = deliveryScheduleState;
	}
	
	
}
