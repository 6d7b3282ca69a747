/*
 * Sets up and shows the date-and-time dialog fragment under a fixed tag. The Builder is an
 * optional way to collect the fragment manager, listener and initial date. Construction drops any
 * fragment already under that tag, and the setters store the listener and date. show then creates
 * a fresh dialog from them, and a listener must be set before it is called.
 */
package com.mirorix.cypress.android.datetimepicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mirorix.cypress.android.common.AppConstant;

import java.util.Date;

public class DateTimePicker {
    private final String TAG_DATE_TIME_PICKER_DIALOG_FRAGMENT = "tagDateTimePickerDialogFragment";
    private FragmentManager mFragmentManager;
    private DateTimePickerDialogFragment.OnDateTimePickerInteractionListener mListener;
    private Date mInitialDate;

    public DateTimePicker(FragmentManager fragmentManager) {
        // Removal is committed only when a fragment with the tag exists; otherwise the opened
        // transaction is left unused.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG_DATE_TIME_PICKER_DIALOG_FRAGMENT);
        if (prev != null) {
            ft.remove(prev);
            ft.commit();
        }

        mFragmentManager = fragmentManager;
    }

    public void setListener(DateTimePickerDialogFragment.OnDateTimePickerInteractionListener listener) {
        mListener = listener;
    }

    public void setInitialDate(Date initialDate) {
        mInitialDate = initialDate;
    }

    public void show() {
        // show refuses to run without a listener, since the dialog would then have no receiver for
        // its OK or cancel results.
        if (mListener == null) {
            throw new NullPointerException(AppConstant.ERROR_MESSAGE_NULL_LISTENER_DATE_TIME_PICKER);
        }
        if (mInitialDate == null) {
            // An unset initial date defaults to the moment show is called, not the moment the
            // picker was built.
            setInitialDate(new Date());
        }

        DateTimePickerDialogFragment dateTimePickerDialogFragment = DateTimePickerDialogFragment.newInstance(mInitialDate);
        dateTimePickerDialogFragment.setOnOkButtonClickListener(mListener);
        dateTimePickerDialogFragment.show(mFragmentManager, TAG_DATE_TIME_PICKER_DIALOG_FRAGMENT);
    }

    public static class Builder {
        private Date mInitialDate;
        private FragmentManager mFragmentManager;
        private DateTimePickerDialogFragment.OnDateTimePickerInteractionListener mOkButtonClickListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setListener(DateTimePickerDialogFragment.OnDateTimePickerInteractionListener listener) {
            mOkButtonClickListener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            mInitialDate = initialDate;
            return this;
        }

        public DateTimePicker build() {
            // Building goes through the constructor, so the old tagged fragment is removed here
            // too. A null listener is accepted until show.
            DateTimePicker dateTimePicker = new DateTimePicker(mFragmentManager);
            dateTimePicker.setListener(mOkButtonClickListener);
            dateTimePicker.setInitialDate(mInitialDate);

            return dateTimePicker;
        }
    }
}
