/*
 * Binds a DateFragment's date and time picker fields to the views with ids date_picker and
 * time_picker inside the given view, and unbind sets both fields back to null. The constructor
 * fails if either view is missing or has the wrong type.
 */
package com.mirorix.cypress.android.datetimepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.cypress.android.R;

public class DateFragment_ViewBinding implements Unbinder {
    private DateFragment target;

    @UiThread
    public DateFragment_ViewBinding(DateFragment target, View source) {
        this.target = target;

        target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DateFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDatePicker = null;
        target.mTimePicker = null;
    }
}
