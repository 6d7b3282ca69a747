/*
 * Connects the dialog's pager, tabs and OK button when constructed with the fragment and its
 * inflated view, and unbind undoes it; a second unbind throws.
 */
package com.mirorix.cypress.android.datetimepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.cypress.android.R;

/**
 * Binds the pager, the tabs and the OK button of the dialog; construction fails if the layout
 * lacks view_pager, tabs or ok_button.
 */
public class DateTimePickerDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so the null check there catches a second call.
     */
    private DateTimePickerDialogFragment target;

    /**
     * Kept only so unbind can take off the click listener set below.
     */
    private View okButtonView;

    @UiThread
    public DateTimePickerDialogFragment_ViewBinding(final DateTimePickerDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOkButton'");
        okButtonView = view;
        // The debouncing listener keeps quick repeated taps from each running onClickOkButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOkButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DateTimePickerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so a repeated unbind fails at the check above.
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        // The listener captures the fragment, so removing it stops the button from holding on to
        // it.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
