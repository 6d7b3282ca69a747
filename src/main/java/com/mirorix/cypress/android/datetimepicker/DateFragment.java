/*
 * Shows a DatePicker set to the Date stored in the fragment arguments. Each day the user picks is
 * written into one shared Calendar and reported to the parent fragment, but only when that parent
 * implements OnDateChangeListener. Instances must come from newInstance, or the arguments are
 * missing.
 */
package com.mirorix.cypress.android.datetimepicker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
 * Date page of the picker dialog. Each change of the date is passed to the parent fragment, which
 * is the dialog because the pager is built with its child fragment manager. The time of day of
 * the initial date is kept in the dates it reports.
 */
public class DateFragment extends Fragment {

    @BindView(R.id.date_picker)
    DatePicker mDatePicker;
    @BindView(R.id.time_picker)
    TimePicker mTimePicker;

    /**
     * The parent fragment implements this to receive each newly picked date.
     */
    public interface OnDateChangeListener {
        void onDateChange(Date date);
    }

    public static DateFragment newInstance(Date date) {
        DateFragment dateFragment = new DateFragment();
        Bundle bundle = new Bundle();
        // The date goes into the arguments so it is still there when the fragment is recreated. A
        // null date is allowed, and the page then starts at the current time.
        bundle.putSerializable(AppConstant.INTENT_KEY_INITIAL_DATE, date);
        dateFragment.setArguments(bundle);
        return dateFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date, container, false);
        ButterKnife.bind(this, view);

        // The listener captures this Calendar and changes only its year, month and day. The time
        // of day is therefore kept in every report. For example, a start of 3 May 14:30 with 10
        // May picked is reported as 10 May 14:30.
        final Calendar calendar = Calendar.getInstance();
        // getArguments is null when the fragment was not made by newInstance, and this line then
        // throws NullPointerException.
        Date initialDate = (Date) getArguments().getSerializable(AppConstant.INTENT_KEY_INITIAL_DATE);
        if (initialDate != null) {
            calendar.setTime(initialDate);
        }
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is set
                        // without adjusting.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // When the parent does not implement the listener, the pick updates only
                        // the local Calendar and nothing is reported.
                        if (getParentFragment() instanceof OnDateChangeListener) {
                            ((OnDateChangeListener) getParentFragment()).onDateChange(calendar.getTime());
                        }
                    }
                });
        return view;
    }
}
