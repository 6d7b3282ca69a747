/*
 * Contract the find-address screen fulfils: show a list of address rows, finish with a chosen
 * Address, and display messages.
 */
package com.mirorix.cypress.android.findaddress;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.datamodel.domain.common.Address;

import java.util.ArrayList;

public interface FindAddressView extends DisplayMessage {

    void setAdapter(ArrayList<AddressViewModel> addressViewModels);

    void finishActivity(Address address);
}
