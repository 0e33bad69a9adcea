/*
 * Matches events whose start or end falls inside the fromDate to toDate window, compared in whole
 * seconds.
 */
package eu.zalvania.almedalenjustnu.Filtering;

import eu.zalvania.almedalenjustnu.Models.Event;

public class CalendarFilterQuery implements FilterQuery {

    public long fromDate;
    public long toDate;

    @Override
    public boolean matchesFilter(Event event) {
        long start = event.start_time_date.getTime() / 1000;
        long end = event.end_time_date.getTime() / 1000;
        long from = fromDate / 1000;
        long to = toDate / 1000;

        // Start counts in [from, to) and end in (from, to). Example: window 10:00–12:00 matches
        // 11:30–13:00 by its start and 09:00–10:30 by its end.
        return ((start >= from) && (start < to))
                || ((end > from) && (end < to));
    }
}
