/*
 * Converts a timestamp into a horizontal pixel offset from the start of the visible calendar
 * range.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import eu.zalvania.almedalenjustnu.Callbacks.CalendarNavigator;

public class TimelineHelper {
    public static float getXPosFromTime(long time, CalendarNavigator calendarNavigator, int contentWidth) {
        float widthForHalfHour = (float) contentWidth / (calendarNavigator.getHoursToShow() * 2);
        // Long division truncates the elapsed time to whole minutes before scaling; for example,
        // width 1200 over 6 hours gives 100 px per half hour, so 90 minutes maps to 300.
        return ((time - calendarNavigator.getVisibleRange().start) / 1000 / 60) * (widthForHalfHour / 30f);
    }
}
