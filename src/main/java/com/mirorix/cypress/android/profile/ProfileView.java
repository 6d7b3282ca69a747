package com.mirorix.cypress.android.profile;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

import java.util.Collection;
import java.util.List;

/**
 * Contract the profile screen fulfils for RetroProfileViewPresenter. Errors and messages reach the
 * user through DisplayMessage.
 */
public interface ProfileView extends DisplayMessage
{
	/**
	 * Indicate if this is redirect from signup
	 */
	boolean fromSignUp();

	/**
	 * Despite the get prefix, this is called with the business-type codes once the configuration
	 * lookup succeeds.
	 */
	void getListOfBusiness(Collection<Code> codes);

	/**
	 * Called with the document-type codes once the configuration lookup succeeds.
	 */
	void getListOfDocumentTypes(Collection<Code> codes);

	/**
	 *  updating the UI with all the information
	 */
	void updateUI(CombinedProfile combinedProfile);

	/**
	 * Called with a searched driver's profile; actorName follows with that driver's first and last
	 * name.
	 */
	void updateDriverUI(UserProfile userProfiledOfDriver);

	/**
	 * Called with a searched carrier's company profile; actorName follows with the company name.
	 */
	void updateCompanyUI(CompanyProfile companyProfile);

	/**
	 * Error on server
	 */
	void serverDownError();

	/**
	 * Showing an error message
	 */
	void showError(String message);

	/**
	 * starting login screen
	 */
	void startLoginScreen();

	/**
	 * Getting the current user context
	 */
	UserContext getUserContext();

	/**
	 * Getting the company id
	 */
	String getCompanyId();

	/**
	 * Getting the company name
	 */
	String getCompanyName();


	/**
	 * Getting the FirstName
	 */
	String getFirstName();

	/**
	 * Getting Middle name
	 */
	String getMiddleName();

	/**
	 * Getting Last Name Of the Driver or carrier
	 */
	String getLastName();


	/**
	 * Update UI with the name of the Driver or Carrier
	 */
	void actorName(String actorName);

	/**
	 * Getting the userId
	 */
	String getUserId_2();

	/**
	 * Getting the cell phone number
	 */
	String getCellNumber();


	/**
	 * Getting the Business Number
	 */
	String getBusinessNumber();

	/**
	 * Getting the Main Phone number
	 */
	public String getMainNumber();

	/**
	 * If carrier is insured
	 */
	public String getValueOfInsurance();

	/**
	 * Get the pin
	 */
	public String getPin();

	/**
	 * Get the Image URL if any
	 */
	public String getImageUrl();

	/**
	 * Get the thumbnailImage url
	 */
	public String getThumbnailUrl();

	/**
	 * Drivers licence number
	 */
	public String getLicenceNumber();

	/**
	 * getting NSC number
	 */
	public String getNSCNumber();

	/**
	 * If user is carrier
	 */
	public boolean isCarrier();

	/**
	 * If user is driver
	 */
	public boolean isDriver();

	/**
	 * Getting the contact list
	 */
	public List<String> getContact();

	/**
	 * getting the driver email
	 */
	String getDriverEmail();

	/**
	 * Getting the business blurb
	 */
	String getBlurb();

	/**
	 * Address parts as entered on screen, one getter per part.
	 */
	String getAddress();

	String getCity();

	String getProvince();

	String getCountry();

	String getPostalCode();



	void switchUI();
}
