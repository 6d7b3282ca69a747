/*
 * Callbacks the presenter calls on the main thread after each request; extending DisplayMessage
 * lets the same view be passed to ErrorCheck for failures.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;

import java.util.Collection;

public interface ContactListView extends DisplayMessage {

    void openContactDetailActivity(Contact contact);

    void updateUI(Contact[] contacts);

    void getListOfContacts(Collection<Code> codeCollection);
}
