/*
 * Contract between the sign-up presenter and its screen. The getters supply the form input, and
 * the other methods are callbacks for join, ticket and token handling, login, terms, showing the
 * email-taken text and opening the profile screen.
 */
package com.mirorix.cypress.android.signup;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.datamodel.codetable.Code;

import java.util.Collection;

public interface SignUpView extends DisplayMessage {

	void joinNowPressed();

	String getFirstName();

	String getLastName();

	String getEmailAddress();

	String getPassword();

	String getConfirmPassword();

	void callIdsService(String s, String canonicalTicket, String accessToken);

	void callTokenService(String s, String s1);

	void login(String userId, String username, String password);

	void launchProfileScreen(Go99Preferences go99Preferences);

	void openTerms(String s);

	void showEmailText(boolean b);

	void getListOfBusiness(Collection<Code> codeMap, Go99Preferences go99Preferences);
}
