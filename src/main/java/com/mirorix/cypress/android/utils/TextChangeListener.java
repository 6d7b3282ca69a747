/*
 * Makes beforeTextChanged and afterTextChanged do nothing, so a subclass supplies only the
 * abstract onTextChanged to react to edits.
 */
package com.mirorix.cypress.android.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose users override only onTextChanged.
 */
public abstract class TextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
