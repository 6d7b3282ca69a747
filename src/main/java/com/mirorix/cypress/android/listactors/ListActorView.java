package com.mirorix.cypress.android.listactors;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

import java.util.ArrayList;

/**
 * Create the interface to handle the relationship between the ListActorPresenter and the
 * ListActorScreen(View).
 */
public interface ListActorView extends DisplayMessage {

    UserContext getUserContext();

    void setCarrierAdapter(ArrayList<CompanyProfile> companyList);

    void refreshCarrierList(ArrayList<CompanyProfile> companyList);

    void setDriverAdapter(ArrayList<UserProfile> driverList);

    void refreshDriverList(ArrayList<UserProfile> driverList);

    /**
     * Shows the list once it holds entries.
     */
    void showView();

    /**
     * Shows the "nothing found" text in place of the list.
     */
    void showEmptyText();
}
