/*
 * Contract between EditProfilePresenter and the edit-profile screen: getters supply the form
 * values, the user context and the role choices, and the update methods take loaded profiles,
 * uploaded images and the final step of a save. It extends DisplayMessage, which is where the
 * showMessage used by the presenter comes from.
 */
package com.mirorix.cypress.android.editprofile;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;

import java.util.List;

public interface EditProfileView extends DisplayMessage {

    /**
     * The presenter passes true for loadImage when it loads company details.
     */
    void updateCompanyUI(CompanyProfile profile, boolean loadImage);
    void updateUI(CombinedProfile profile);
    String getFirstName();
    String getLastName();
    String getBlurb();
    String getPin();
    String getMainNumber();
    String getBusinessNumber();
    String getNSCNumber();
    String getCellNumber();
    String getValueOfInsurance();
    List<Contact> getContactList();
    String getDriverEmail();
    /**
     * After a successful save, this value is compared with getDriverEmail, and a verification
     * message is shown when they differ.
     */
    String getOriginalEmail();
    void setContactsList(List<Contact> contactsList);
    void serverDownError();
    void showEmailText(boolean isEmailToBeVisible);
    String getUserId_2();
    /**
     * These three role flags are checked only when fromSignUp is true; if all are false, the save
     * is refused.
     */
    boolean isOO();
    boolean isCarrier();
    boolean isDriver();
    String getImageUrl();
    void setImageToView(Attachment attachment);
    String getDelayCharges();
    List<String> getContact();
    /**
     * Called after a save, once the reloaded profile is shown, with the preferences that the
     * presenter has just updated.
     */
    void finishAfterSavingToken(Go99Preferences preferences);
    String getCompanyId();
    String getMiddleName();
    String getLicenceNumber();
    String getCompanyName();
    void dismissProgressDialog();
    /**
     * Supplies the access token for the company-details and address requests.
     */
    UserContext getUserContext();
    void startLoginScreen();
    boolean fromSignUp();
}
