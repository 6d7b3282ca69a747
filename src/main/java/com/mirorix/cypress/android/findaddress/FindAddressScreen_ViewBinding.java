/*
 * Wires a FindAddressScreen to its layout. The constructor looks up the recycler view, the address
 * text field and the clear button by id, stores them on the screen, and routes clear-button clicks
 * to onClearButton. unbind reverses all of this and may run only once per binding.
 */
package com.mirorix.cypress.android.findaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cypress.android.R;

public class FindAddressScreen_ViewBinding implements Unbinder {
  private FindAddressScreen target;

  private View clearButtonView;

  @UiThread
  public FindAddressScreen_ViewBinding(FindAddressScreen target) {
    // Binding against the window's decor view requires the screen's content view to be set
    // already, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAddressScreen_ViewBinding(final FindAddressScreen target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'view'", RecyclerView.class);
    target.fillAddressView = Utils.findRequiredViewAsType(source, R.id.fill_address_view, "field 'fillAddressView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clearButton, "field 'clearButton' and method 'onClearButton'");
    target.clearButton = Utils.castView(view, R.id.clearButton, "field 'clearButton'", ImageButton.class);
    // Keeps the raw view so unbind can still detach the click listener after the screen's
    // clearButton field has been nulled.
    clearButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls onClearButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAddressScreen target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.fillAddressView = null;
    target.clearButton = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
