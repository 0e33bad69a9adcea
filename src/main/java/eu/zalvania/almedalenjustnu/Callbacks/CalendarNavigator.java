/*
 * Read-only view of a calendar's state: visible time range, current time, day colour, hours shown,
 * and whether now is on screen.
 */
package eu.zalvania.almedalenjustnu.Callbacks;

import eu.zalvania.almedalenjustnu.Models.DateRange;
import eu.zalvania.almedalenjustnu.Models.DayColor;

public interface CalendarNavigator {
    DateRange getVisibleRange();
    long getCurrentTime();
    DayColor getCurrentDayColor();
    int getHoursToShow();
    boolean isCurrentTimeVisible();
}
