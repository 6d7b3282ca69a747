/*
 * Connects a QuoteSubmissionScreen to the views in its layout and sends clicks on seven views to
 * the screen's handler methods, then undoes all of it on unbind. The two-argument constructor
 * looks up each required id under a root view, casts the result to the field's widget type and
 * assigns it straight into the screen, so those screen fields cannot be private. The seven
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. Build it only once the layout holding every listed id is in place, and call unbind at
 * most once, after which every bound screen field is null.
 */
package com.mirorix.cypress.android.quotesubmission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cypress.android.R;

public class QuoteSubmissionScreen_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null value here marks the
   * binding as already cleared.
   */
  private QuoteSubmissionScreen target;

  /**
   * This field and the six below each hold a view that received a click listener; unbind needs
   * them to remove those listeners.
   */
  private View myPayEditTextView;

  private View nextDayPayButtonView;

  private View net30ButtonView;

  private View infoMyPayToolTipView;

  private View infoMyPayButtonView;

  private View decreaseAmountButtonView;

  private View increaseAmountButtonView;

  @UiThread
  public QuoteSubmissionScreen_ViewBinding(QuoteSubmissionScreen target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity window
    // can be found; the content view must already be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source, and its quoted
   * description string is what that error message reports, so a missing or mistyped layout id
   * fails here rather than as a later null dereference.
   */
  @UiThread
  public QuoteSubmissionScreen_ViewBinding(final QuoteSubmissionScreen target, View source) {
    this.target = target;

    // Reused scratch reference for the views that need both a field and a listener, or only a
    // listener.
    View view;
    target.expiredTimeTextView = Utils.findRequiredViewAsType(source, R.id.expiring_hours_load_screen, "field 'expiredTimeTextView'", TextView.class);
    target.listPriceTextView = Utils.findRequiredViewAsType(source, R.id.list_price_load_screen, "field 'listPriceTextView'", TextView.class);
    target.expiryTimeUnitTextView = Utils.findRequiredViewAsType(source, R.id.expiry_time_unit, "field 'expiryTimeUnitTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.show_status_load_screen, "field 'statusTextView'", TextView.class);
    target.myPayTextView = Utils.findRequiredViewAsType(source, R.id.text_my_pay, "field 'myPayTextView'", TextView.class);
    target.expiredLoadTextView = Utils.findRequiredViewAsType(source, R.id.expired_load_text, "field 'expiredLoadTextView'", TextView.class);
    target.myPayRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_pay_layout, "field 'myPayRelativeLayout'", RelativeLayout.class);
    // When one view backs both a field and a click handler, it is found once and cast separately,
    // so the exact instance stored in the field is also the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.my_pay_amount_edittext, "field 'myPayEditText' and method 'myPayAmountOnClick'");
    target.myPayEditText = Utils.castView(view, R.id.my_pay_amount_edittext, "field 'myPayEditText'", EditText.class);
    // Kept only so unbind can clear this view's listener; the screen's own field is nulled
    // separately.
    myPayEditTextView = view;
    // The debouncing listener ignores a click that arrives before the previous click's queued
    // re-enable has run, so rapid repeat taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPayAmountOnClick(p0);
      }
    });
    target.termsOfPaymentTextView = Utils.findRequiredViewAsType(source, R.id.terms_payment_text, "field 'termsOfPaymentTextView'", TextView.class);
    // The next-day and net-30 buttons follow the same pattern: a field for the screen plus a
    // handler, with the view kept here for unbind.
    view = Utils.findRequiredView(source, R.id.next_day_pay_button, "field 'nextDayPayButton' and method 'nextDayPayOnClick'");
    target.nextDayPayButton = Utils.castView(view, R.id.next_day_pay_button, "field 'nextDayPayButton'", Button.class);
    nextDayPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextDayPayOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net30_button, "field 'net30Button' and method 'net30OnClick'");
    target.net30Button = Utils.castView(view, R.id.net30_button, "field 'net30Button'", Button.class);
    net30ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.net30OnClick(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.driver_name_text, "field 'driverNameTextView'", TextView.class);
    target.driverContactTextView = Utils.findRequiredViewAsType(source, R.id.driver_contact_text, "field 'driverContactTextView'", TextView.class);
    target.driverEmailTextView = Utils.findRequiredViewAsType(source, R.id.driver_email_text, "field 'driverEmailTextView'", TextView.class);
    target.rateGuideSeekBarImageView = Utils.findRequiredViewAsType(source, R.id.rate_guide_seek_bar, "field 'rateGuideSeekBarImageView'", ImageView.class);
    target.requiredFieldTextView = Utils.findRequiredViewAsType(source, R.id.required_field_text_view, "field 'requiredFieldTextView'", TextView.class);
    target.destinationCityTextView = Utils.findRequiredViewAsType(source, R.id.destination_city_load_screen, "field 'destinationCityTextView'", TextView.class);
    target.pickUpCityTextView = Utils.findRequiredViewAsType(source, R.id.pick_up_city_load_screen, "field 'pickUpCityTextView'", TextView.class);
    target.sourceDayMonthTextView = Utils.findRequiredViewAsType(source, R.id.text_day_source, "field 'sourceDayMonthTextView'", TextView.class);
    target.sourceTimeTextView = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'sourceTimeTextView'", TextView.class);
    target.sourceDateTextView = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'sourceDateTextView'", TextView.class);
    target.destDayTextView = Utils.findRequiredViewAsType(source, R.id.text_day_dest, "field 'destDayTextView'", TextView.class);
    target.destTimeTextView = Utils.findRequiredViewAsType(source, R.id.text_time_dest, "field 'destTimeTextView'", TextView.class);
    target.destDateTextView = Utils.findRequiredViewAsType(source, R.id.text_date_dest, "field 'destDateTextView'", TextView.class);
    target.quoteViewDropOffDateTextView = Utils.findRequiredViewAsType(source, R.id.quote_view_drop_off_date, "field 'quoteViewDropOffDateTextView'", TextView.class);
    target.quoteViewPickUpDateTextView = Utils.findRequiredViewAsType(source, R.id.quote_view_pick_up_date, "field 'quoteViewPickUpDateTextView'", TextView.class);
    target.shipperPriceTextView = Utils.findRequiredViewAsType(source, R.id.quote_dialog_price_load_details, "field 'shipperPriceTextView'", TextView.class);
    target.driverLabelTextView = Utils.findRequiredViewAsType(source, R.id.driver_selected_quote_view, "field 'driverLabelTextView'", TextView.class);
    target.dropOffDateFlexibleTextView = Utils.findRequiredViewAsType(source, R.id.drop_off_date_flexible, "field 'dropOffDateFlexibleTextView'", TextView.class);
    target.pickUpDateFlexibleTextView = Utils.findRequiredViewAsType(source, R.id.pick_up_date_flexible, "field 'pickUpDateFlexibleTextView'", TextView.class);
    target.pickUpYearTextView = Utils.findRequiredViewAsType(source, R.id.load_detail_pick_up_year, "field 'pickUpYearTextView'", TextView.class);
    target.dropOffYearTextView = Utils.findRequiredViewAsType(source, R.id.load_detail_drop_off_year, "field 'dropOffYearTextView'", TextView.class);
    target.calculatedQuoteTextView = Utils.findRequiredViewAsType(source, R.id.calculated_quoted_price, "field 'calculatedQuoteTextView'", TextView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainContainer'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_screen, "field 'loadingLayout'", LinearLayout.class);
    target.expiryTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.expiry_time_layout, "field 'expiryTimeLinearLayout'", LinearLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_load_screen, "field 'actionButton'", Button.class);
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quote_entry_view, "field 'quoteView'", RelativeLayout.class);
    target.hideAbilityToQuoteLayout = Utils.findRequiredViewAsType(source, R.id.expand_quote_view_layout, "field 'hideAbilityToQuoteLayout'", RelativeLayout.class);
    target.expireInTextView = Utils.findRequiredViewAsType(source, R.id.expire_in_text, "field 'expireInTextView'", TextView.class);
    // This id binds only a handler and no field, so no cast is done; the view is stored purely so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.info_text_image_button, "method 'onClickMyPayToolTip'");
    infoMyPayToolTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers this one takes no argument, so the clicked view is not
        // forwarded.
        target.onClickMyPayToolTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_my_pay_button, "method 'onPayClick'");
    infoMyPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    // The decrease and increase buttons are also handler-only bindings, each dispatching the
    // clicked view to the screen.
    view = Utils.findRequiredView(source, R.id.decrease_amount_button, "method 'onDecreaseAmountButtonClick'");
    decreaseAmountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecreaseAmountButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_amount_button, "method 'onIncreaseAmountButtonClick'");
    increaseAmountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseAmountButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally and clears the field before any other work, so a second call hits
    // the null check and throws instead of clearing twice.
    QuoteSubmissionScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the screen's view references lets the view tree be collected even if the screen
    // object itself is still referenced.
    target.expiredTimeTextView = null;
    target.listPriceTextView = null;
    target.expiryTimeUnitTextView = null;
    target.statusTextView = null;
    target.myPayTextView = null;
    target.expiredLoadTextView = null;
    target.myPayRelativeLayout = null;
    target.myPayEditText = null;
    target.termsOfPaymentTextView = null;
    target.nextDayPayButton = null;
    target.net30Button = null;
    target.seekBar = null;
    target.driverNameTextView = null;
    target.driverContactTextView = null;
    target.driverEmailTextView = null;
    target.rateGuideSeekBarImageView = null;
    target.requiredFieldTextView = null;
    target.destinationCityTextView = null;
    target.pickUpCityTextView = null;
    target.sourceDayMonthTextView = null;
    target.sourceTimeTextView = null;
    target.sourceDateTextView = null;
    target.destDayTextView = null;
    target.destTimeTextView = null;
    target.destDateTextView = null;
    target.quoteViewDropOffDateTextView = null;
    target.quoteViewPickUpDateTextView = null;
    target.shipperPriceTextView = null;
    target.driverLabelTextView = null;
    target.dropOffDateFlexibleTextView = null;
    target.pickUpDateFlexibleTextView = null;
    target.pickUpYearTextView = null;
    target.dropOffYearTextView = null;
    target.calculatedQuoteTextView = null;
    target.mainContainer = null;
    target.loadingLayout = null;
    target.expiryTimeLinearLayout = null;
    target.actionButton = null;
    target.quoteView = null;
    target.hideAbilityToQuoteLayout = null;
    target.expireInTextView = null;

    // Each anonymous listener captured the screen, so it is detached before the reference is
    // dropped; otherwise these views would keep the screen reachable.
    myPayEditTextView.setOnClickListener(null);
    myPayEditTextView = null;
    nextDayPayButtonView.setOnClickListener(null);
    nextDayPayButtonView = null;
    net30ButtonView.setOnClickListener(null);
    net30ButtonView = null;
    infoMyPayToolTipView.setOnClickListener(null);
    infoMyPayToolTipView = null;
    infoMyPayButtonView.setOnClickListener(null);
    infoMyPayButtonView = null;
    decreaseAmountButtonView.setOnClickListener(null);
    decreaseAmountButtonView = null;
    increaseAmountButtonView.setOnClickListener(null);
    increaseAmountButtonView = null;
  }
}
