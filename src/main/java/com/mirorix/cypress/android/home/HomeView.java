/*
 * Callbacks through which HomePresenter and LogoutPresenter drive the home screen; presenters also
 * pass the view to ErrorCheck.processError.
 */
package com.mirorix.cypress.android.home;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;

import java.util.ArrayList;

public interface HomeView extends DisplayMessage
{
	/**
	 * Called after a profile load, with the unread count, or with 0.0 when the count request
	 * failed.
	 */
	void updateProfileInfo(CombinedProfile combinedProfile, double unreadNotification);

	void assignedLoadFragment(ArrayList<ShippingRequestSearchResult> loadSearchList);

	void myLoadFragment(ArrayList<ShippingRequestSearchResult> myLoadSearchList);

	void updateRowElement(ArrayList<ShippingRequestSearchResult> loadSearch);

	void updateNotificationCounter(double notificationCounter);

	void writeToPrefrences(UserContext userContext);

	UserContext getUserContext();

	void logoutUser();

	void startLoginScreen();
}
