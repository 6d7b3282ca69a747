package com.mirorix.cypress.android.findaddress;

import android.databinding.BaseObservable;

/**
 * One address suggestion as the server sends it: the text shown in the row, the id that fetches
 * the full address, and whether that id is a suggestion rather than a validated place. The row
 * binding reads getDescription.
 */
public class AddressViewModel extends BaseObservable {

    private String id;
    private String description;
    private boolean suggestion;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuggestion() {
        return suggestion;
    }
}
