/*
 * Binds ProfileViewScreen's depositLayout field to the deposit_layout view and clears it on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.mirorix.cypress.android.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.cypress.android.R;

public class ProfileViewScreen_ViewBinding implements Unbinder {
  private ProfileViewScreen target;

  @UiThread
  public ProfileViewScreen_ViewBinding(ProfileViewScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileViewScreen_ViewBinding(ProfileViewScreen target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ConstraintLayout; the quoted field name appears in
    // that error.
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.deposit_layout, "field 'depositLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileViewScreen target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositLayout = null;
  }
}
