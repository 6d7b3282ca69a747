/*
 * Binds the load detail screen's layout views to its fields and routes clicks on seven views to
 * screen methods, then undoes both on unbind. The constructor looks up each id under a root view
 * and casts it to the field's type. For each clickable view it keeps the View in a private field
 * so unbind can detach its listener later. Every lookup is required, so binding fails with an
 * exception if the layout lacks an id. unbind may run only once; a second call throws.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cypress.android.R;

public class MarketPlaceLoadDetailScreen_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MarketPlaceLoadDetailScreen target;

  /**
   * These seven fields hold only the views that got click listeners. Some of those views have no
   * field on the screen, so without these references unbind could not reach them.
   */
  private View viewddc;

  private View viewdc3;

  private View view214;

  private View view645;

  private View view2c4;

  private View view2ea;

  private View view809;

  @UiThread
  public MarketPlaceLoadDetailScreen_ViewBinding(MarketPlaceLoadDetailScreen target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketPlaceLoadDetailScreen_ViewBinding(final MarketPlaceLoadDetailScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not the given
    // class. The quoted description names the field in that error message.
    target.expiredTimeTextView = Utils.findRequiredViewAsType(source, R.id.expiring_hours_load_screen, "field 'expiredTimeTextView'", TextView.class);
    target.expiryTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.expiry_time_layout, "field 'expiryTimeLinearLayout'", LinearLayout.class);
    target.expireIconImageView = Utils.findRequiredViewAsType(source, R.id.expire_icon, "field 'expireIconImageView'", ImageView.class);
    target.expiryTimeUnitTextView = Utils.findRequiredViewAsType(source, R.id.expiry_time_unit, "field 'expiryTimeUnitTextView'", TextView.class);
    target.expiredLoadTextView = Utils.findRequiredViewAsType(source, R.id.expired_load_text, "field 'expiredLoadTextView'", TextView.class);
    // Views that are both a field and a click target are found and cast in two steps, so the same
    // View reference can be stored for unbind. The description names both the field and the
    // handler for the error message.
    view = Utils.findRequiredView(source, R.id.drop_off_address_copy, "field 'dropOffAddressCopyTextView' and method 'onClickCopyDropOffAddress'");
    target.dropOffAddressCopyTextView = Utils.castView(view, R.id.drop_off_address_copy, "field 'dropOffAddressCopyTextView'", TextView.class);
    viewddc = view;
    // The debouncing listener drops extra taps that land before it re-enables, so a quick double
    // tap runs onClickCopyDropOffAddress once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyDropOffAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_up_address_copy, "field 'pickUpAddressCopyTextView' and method 'onClickCopyPickUpAddress'");
    target.pickUpAddressCopyTextView = Utils.castView(view, R.id.pick_up_address_copy, "field 'pickUpAddressCopyTextView'", TextView.class);
    viewdc3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyPickUpAddress();
      }
    });
    target.listPriceTextView = Utils.findRequiredViewAsType(source, R.id.list_price_load_screen, "field 'listPriceTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.show_status_load_screen, "field 'statusTextView'", TextView.class);
    target.maxWeightTextView = Utils.findRequiredViewAsType(source, R.id.max_weight_load_screen, "field 'maxWeightTextView'", TextView.class);
    target.maxLengthTextView = Utils.findRequiredViewAsType(source, R.id.max_length_load_screen, "field 'maxLengthTextView'", TextView.class);
    target.maxWidthTextView = Utils.findRequiredViewAsType(source, R.id.max_width_load_screen, "field 'maxWidthTextView'", TextView.class);
    target.documentListContainer = Utils.findRequiredViewAsType(source, R.id.document_list_container, "field 'documentListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.document_list_layout, "field 'documentLayout' and method 'onDocumentClick'");
    target.documentLayout = Utils.castView(view, R.id.document_list_layout, "field 'documentLayout'", LinearLayout.class);
    view214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view, passed through as p0.
        target.onDocumentClick(p0);
      }
    });
    target.noDriverAssignedTextView = Utils.findRequiredViewAsType(source, R.id.no_driver_assigned_text, "field 'noDriverAssignedTextView'", TextView.class);
    target.nextDayRatePerc = Utils.findRequiredViewAsType(source, R.id.next_day_rate_percentage, "field 'nextDayRatePerc'", TextView.class);
    target.driverDetailsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.driver_details_layout, "field 'driverDetailsRelativeLayout'", RelativeLayout.class);
    target.driverDetailsMainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.driver_details_main_layout, "field 'driverDetailsMainRelativeLayout'", RelativeLayout.class);
    target.pickUpDelayImageView = Utils.findRequiredViewAsType(source, R.id.pick_up_delay_image, "field 'pickUpDelayImageView'", ImageView.class);
    target.dropOffDelayImageView = Utils.findRequiredViewAsType(source, R.id.drop_off_delay_image, "field 'dropOffDelayImageView'", ImageView.class);
    target.myPayRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_pay_layout, "field 'myPayRelativeLayout'", RelativeLayout.class);
    target.pickUpTextView = Utils.findRequiredViewAsType(source, R.id.pick_up_text_view, "field 'pickUpTextView'", TextView.class);
    target.dropOffTextView = Utils.findRequiredViewAsType(source, R.id.drop_off_text_view, "field 'dropOffTextView'", TextView.class);
    target.expiresInTextView = Utils.findRequiredViewAsType(source, R.id.expire_in_text, "field 'expiresInTextView'", TextView.class);
    target.myPayTextView = Utils.findRequiredViewAsType(source, R.id.my_pay_label, "field 'myPayTextView'", TextView.class);
    target.shipperNameLinearLayout = Utils.findRequiredViewAsType(source, R.id.shipper_name_linear_layout, "field 'shipperNameLinearLayout'", LinearLayout.class);
    // The four views from here on are only click targets with no field on the screen, so only the
    // listener is wired and the View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.dock_pick_up_image_view, "method 'onClickPickUpDockIcon'");
    view2c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickUpDockIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.dock_drop_off_image_view, "method 'onClickDropOffDockIcon'");
    view645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropOffDockIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_up_address_load_details, "method 'openMapOnClickPickUpAddress'");
    view2ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMapOnClickPickUpAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.reviever_pick_up_address_load_screen, "method 'openMapOnClickDropOffAddress'");
    view809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMapOnClickDropOffAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPlaceLoadDetailScreen target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // screen's fields even though this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the screen's view fields are null, so any screen code that touches them
    // after unbind gets a NullPointerException.
    target.expiredTimeTextView = null;
    target.expiryTimeLinearLayout = null;
    target.expireIconImageView = null;
    target.expiryTimeUnitTextView = null;
    target.expiredLoadTextView = null;
    target.dropOffAddressCopyTextView = null;
    target.pickUpAddressCopyTextView = null;
    target.listPriceTextView = null;
    target.statusTextView = null;
    target.maxWeightTextView = null;
    target.maxLengthTextView = null;
    target.maxWidthTextView = null;
    target.documentListContainer = null;
    target.documentLayout = null;
    target.noDriverAssignedTextView = null;
    target.nextDayRatePerc = null;
    target.driverDetailsRelativeLayout = null;
    target.driverDetailsMainRelativeLayout = null;
    target.pickUpDelayImageView = null;
    target.dropOffDelayImageView = null;
    target.myPayRelativeLayout = null;
    target.pickUpTextView = null;
    target.dropOffTextView = null;
    target.expiresInTextView = null;
    target.myPayTextView = null;
    target.shipperNameLinearLayout = null;

    // Clearing each listener drops the anonymous classes that hold target. The views then stop
    // calling into the screen after unbind.
    viewddc.setOnClickListener(null);
    viewddc = null;
    viewdc3.setOnClickListener(null);
    viewdc3 = null;
    view214.setOnClickListener(null);
    view214 = null;
    view2c4.setOnClickListener(null);
    view2c4 = null;
    view645.setOnClickListener(null);
    view645 = null;
    view2ea.setOnClickListener(null);
    view2ea = null;
    view809.setOnClickListener(null);
    view809 = null;
  }
}
