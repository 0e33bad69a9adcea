/*
 * Gives a fixed CalendarNavigator. It reads the clock once, when the object is built, and later
 * calls reuse that time. It shows a five-hour window starting one hour before that moment and
 * always reports that the current time is not visible.
 */
package eu.zalvania.almedalenjustnu.Callbacks;

import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Models.DateRange;
import eu.zalvania.almedalenjustnu.Models.DayColor;

public class DummyCalendarNavigator implements CalendarNavigator {

    private final long now = System.currentTimeMillis();

    private static final int HOURS_TO_SHOW = 5;

    @Override
    public DateRange getVisibleRange() {
        long start = now - DateHelper.HOUR_IN_MS;
        // If now is 12:00, the range is 11:00 to 16:00.
        long end = start + HOURS_TO_SHOW * DateHelper.HOUR_IN_MS;
        return new DateRange(start, end);
    }

    @Override
    public long getCurrentTime() {
        return now;
    }

    @Override
    public DayColor getCurrentDayColor() {
        return Constants.getDayColor("");
    }

    @Override
    public int getHoursToShow() {
        return HOURS_TO_SHOW;
    }

    @Override
    public boolean isCurrentTimeVisible() {
        return false;
    }
}
