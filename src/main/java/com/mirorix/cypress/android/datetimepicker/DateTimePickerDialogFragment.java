/*
 * A dialog lets the user pick a date on one tab and a time on another, then hands the combined
 * date to a listener. newInstance stores the initial date in the arguments, and the view pager is
 * filled with a DateFragment and a TimeFragment seeded with that date. Date changes arrive through
 * onDateChange. On OK, the held date takes its hours and minutes from the TimeFragment before
 * onOkButtonClicked is called, while cancelling calls onCancelDialog instead. A static field keeps
 * the latest instance for getInstance.
 */
package com.mirorix.cypress.android.datetimepicker;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.AppConstant;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class DateTimePickerDialogFragment extends DialogFragment implements DateFragment.OnDateChangeListener {

    /**
     * Holds the last instance from newInstance or getInstance until it is destroyed, so getInstance
     * returns the live dialog made by the latest newInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static DateTimePickerDialogFragment sDateTimePickerDialogFragment;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private TimeFragment mTimeFragment;
    /**
     * Supplies the day for the result; it starts from the arguments and is replaced by
     * onDateChange.
     */
    private Date mSelectedDate;
    private OnDateTimePickerInteractionListener mListener;

    public interface OnDateTimePickerInteractionListener {
        void onOkButtonClicked(Date date);

        void onCancelDialog();
    }

    public static DateTimePickerDialogFragment newInstance(Date initialDate) {
        sDateTimePickerDialogFragment = new DateTimePickerDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.INTENT_KEY_INITIAL_DATE, initialDate);
        sDateTimePickerDialogFragment.setArguments(bundle);

        return sDateTimePickerDialogFragment;
    }

    /**
     * Returns the live instance if there is one, otherwise a new one without arguments.
     */
    public static DateTimePickerDialogFragment getInstance() {
        if (sDateTimePickerDialogFragment == null) {
            sDateTimePickerDialogFragment = new DateTimePickerDialogFragment();
        }

        return sDateTimePickerDialogFragment;
    }

    /**
     * Only the hour and minute come from time; year, month, day, seconds and milliseconds stay
     * from date. For example, a date at 09:15:30 and a time at 17:40 give 17:40:30 on the date's
     * day.
     */
    private Date combineDateAndTime(Date date, Date time) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(time);

        int hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
        int min = timeCalendar.get(Calendar.MINUTE);

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        dateCalendar.set(Calendar.HOUR_OF_DAY, hour);
        dateCalendar.set(Calendar.MINUTE, min);

        return dateCalendar.getTime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Restored after its screen was recreated, the picker has no listener to take its result,
        // so it closes and the date is picked again from the screen.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance's destruction from clearing a newer one that
        // newInstance stored.
        if (sDateTimePickerDialogFragment == this) {
            sDateTimePickerDialogFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is read on every view creation, so if the view is rebuilt, a date changed through
        // onDateChange returns to the initial one.
        mSelectedDate = (Date) getArguments().getSerializable(AppConstant.INTENT_KEY_INITIAL_DATE);
        return inflater.inflate(R.layout.dialog_date_time_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupViewPager();
    }

    @OnClick(R.id.ok_button)
    public void onClickOkButton() {
        try {
            // Any NullPointerException here, whether from a null listener or from inside the
            // callback, is logged and the dialog still closes.
            mListener.onOkButtonClicked(combineDateAndTime(mSelectedDate, mTimeFragment.getSelectedTime()));
        } catch (NullPointerException e) {
            Timber.e("NullPointerException: mListener that is used to call the onOkButtonClicked() method, is null and it is not initialized" + e.toString());
        }

        // Dismissing does not go through onCancel, so onCancelDialog is not called after OK.
        getDialog().dismiss();
    }

    private void setupViewPager() {
        mViewPager.setPagingEnabled(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Tabs are ordered date first and time second, and both start from the same initial date.
        // Only the time fragment is kept, for reading its time at OK.
        DateFragment dateFragment = DateFragment.newInstance(mSelectedDate);
        adapter.addFragment(dateFragment, getString(R.string.tab_text_select_date));

        mTimeFragment = TimeFragment.newInstance(mSelectedDate);
        adapter.addFragment(mTimeFragment, getString(R.string.tab_text_select_time));


        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onDateChange(Date date) {
        mSelectedDate = date;
    }

    public void setOnOkButtonClickListener(OnDateTimePickerInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog, for example with the back button, reaches here; without a
        // listener nothing is reported.
        if (mListener != null) {
            mListener.onCancelDialog();
        }
    }
}
