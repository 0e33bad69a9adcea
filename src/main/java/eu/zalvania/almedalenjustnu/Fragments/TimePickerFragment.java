package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.FragmentCallbacks.OnFragmentResultListener;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.TimePickerFragmentCallback;
import eu.zalvania.almedalenjustnu.databinding.FragmentTimePickerBinding;

import java.util.Calendar;

/**
 * A {@link Fragment} for picking a start and stop date and time.
 */
public class TimePickerFragment extends Fragment implements OnFragmentResultListener {

    private final static String START_TIME = "START_TIME";
    private final static String STOP_TIME = "END_TIME";
    private final static String MIN_TIME = "MIN_TIME";
    private final static String MAX_TIME = "MAX_TIME";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000. This fits in int before being widened to long.
     */
    private final static long DAY = 24 * 60 * 60 * 1000; // a day in milliseconds

    private FragmentTimePickerBinding binding;

    private TimePickerFragmentCallback callback;

    public TimePickerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Do binding
        binding = FragmentTimePickerBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Must run after inflation, because setDateValues writes straight into the bound pickers.
        parseArguments();

        binding.eventStartTime.setIs24HourView(true);
        binding.eventStopTime.setIs24HourView(true);

        return view;
    }

    private void parseArguments() {
        if (getArguments() != null) {
            // Missing keys read as 0. A stop time of 0 means "not set".
            setDateValues(
                    getArguments().getLong(START_TIME),
                    getArguments().getLong(STOP_TIME),
                    getArguments().getLong(MIN_TIME),
                    getArguments().getLong(MAX_TIME)
                    );
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param startTime Start time
     * @param stopTime Stop time
     * @param minTime The earliest date possible.
     * @param maxTime The latest date possible.
     * @return A new instance of fragment TimePickerFragment.
     */
    public static TimePickerFragment newInstance(long startTime, long stopTime, long minTime, long maxTime) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putLong(START_TIME, startTime);
        args.putLong(STOP_TIME, stopTime);
        args.putLong(MIN_TIME, minTime);
        args.putLong(MAX_TIME, maxTime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TimePickerFragmentCallback, or this cast throws
        // ClassCastException.
        callback = (TimePickerFragmentCallback) context;
    }

    private static Calendar getSelectedDate(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // Month is 0-based in both DatePicker and Calendar, so it passes through unchanged.
        // Seconds are zeroed, but milliseconds keep the current time's value.
        calendar.set(year, month, day, hour, minute, 0);
        return calendar;
    }

    private static void setSelectedDate(DatePicker datePicker, TimePicker timePicker, Calendar date) {
        datePicker.updateDate(
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );

        // HOUR_OF_DAY (0-23) matches the 24-hour view set on both time pickers.
        timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
    }

    /**
     * Sets the date and time to the date pickers
     * Will make sure that start date not starts before
     * minDate and that end date do not ends after maxDate.
     * Date limits are give individual limits for start and end dates
     * that can be up to a day extra to allow for multi day event.
     *
     * @param startTime start time
     * @param stopTime stop time
     * @param minDate Earliest date for start
     * @param maxDate Latest date for end
     */
    private void setDateValues(long startTime, long stopTime, long minDate, long maxDate) {
        // Example with min = 10 days and max = 12 days, in ms since epoch: the bounds widen to 9
        // and 13 days. An unset stop becomes 13 days. setDateLimits then widens again, giving
        // start picker 8..13 and stop picker 9..14. Start is only bounded below and stop only
        // above.
        Calendar dateFrom = Calendar.getInstance();
        Calendar dateTo = Calendar.getInstance();

        // Allow for over night
        minDate = minDate - DAY;
        maxDate = maxDate + DAY;

        // Start no earlier than the earliest possible
        startTime = Math.max(startTime, minDate);

        // If endDate not set, set max possible, else limit to max possible
        stopTime = stopTime == 0 ? maxDate : Math.min(stopTime, maxDate);

        dateFrom.setTimeInMillis(startTime);
        dateTo.setTimeInMillis(stopTime);

        // Limits are set before the dates, so the selected dates are applied against the final
        // ranges.
        setDateLimits(minDate, maxDate);
        setSelectedDate(binding.eventStartDate, binding.eventStartTime, dateFrom);
        setSelectedDate(binding.eventStopDate, binding.eventStopTime, dateTo);
    }

    /**
     * Sets the minimum date to start option for start and stop date.
     * Set the maximum date for stop date for larger event
     * @param firstEvent Earliest date, in milliseconds
     * @param lastEvent Latest date, in milliseconds
     */
    private void setDateLimits(long firstEvent, long lastEvent) {
        if (firstEvent != 0 && lastEvent != 0) {
            binding.eventStartDate.setMinDate(firstEvent - DAY);
            binding.eventStartDate.setMaxDate(lastEvent);

            binding.eventStopDate.setMinDate(firstEvent);
            binding.eventStopDate.setMaxDate(lastEvent + DAY);
        }
    }

    @Override
    public void onFragmentReturn() {
        // Both values are read back as epoch milliseconds in the device's default time zone.
        Calendar startTime = getSelectedDate(binding.eventStartDate, binding.eventStartTime);
        Calendar stopTime = getSelectedDate(binding.eventStopDate, binding.eventStopTime);

        callback.onSelectedDateChanged(startTime.getTimeInMillis(), stopTime.getTimeInMillis());
    }
}
