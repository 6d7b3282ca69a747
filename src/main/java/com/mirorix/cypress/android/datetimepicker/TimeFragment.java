package com.mirorix.cypress.android.datetimepicker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.AppConstant;

import java.util.Calendar;
import java.util.Date;

/**
 * Time page of the picker dialog. It starts at the hour and minute of the initial date; the dialog
 * reads the chosen time through getSelectedTime when OK is pressed.
 */
public class TimeFragment extends Fragment {

    @BindView(R.id.date_picker)
    DatePicker mDatePicker;
    @BindView(R.id.time_picker)
    TimePicker mTimePicker;

    public static TimeFragment newInstance(Date date) {
        TimeFragment timeFragment = new TimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.INTENT_KEY_INITIAL_DATE, date);
        timeFragment.setArguments(bundle);
        return timeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time, container, false);
        ButterKnife.bind(this, view);

        Calendar calendar = Calendar.getInstance();
        Date initialDate = (Date) getArguments().getSerializable(AppConstant.INTENT_KEY_INITIAL_DATE);
        if (initialDate != null) {
            calendar.setTime(initialDate);
        }
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        return view;
    }

    /**
     * Only the hour and minute of the result are meant to be read; the day is today.
     */
    public Date getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Before the page's view exists the initial time is the selected one.
        if (mTimePicker == null) {
            Date initialDate = (Date) getArguments().getSerializable(AppConstant.INTENT_KEY_INITIAL_DATE);
            return initialDate != null ? initialDate : calendar.getTime();
        }
        calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        return calendar.getTime();
    }
}
