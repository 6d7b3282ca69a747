/*
 * Screen contract: message display plus a way to close itself.
 */
package com.mirorix.cypress.android.contacts.contact;

import com.mirorix.cypress.android.common.DisplayMessage;

public interface ContactView extends DisplayMessage {
	
	void finishActivity();
	
}
