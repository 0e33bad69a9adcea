/*
 * A mutable pair of long bounds that can be copied from another range, shifted by an amount, and
 * tested for containment.
 */
package eu.zalvania.almedalenjustnu.Models;

public class DateRange {
    public long start;
    public long end;

    public DateRange() {
    }


    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Copies the two values, so later changes to other do not affect this range.
     */
    public void setRange(DateRange other) {
        this.start = other.start;
        this.end = other.end;
    }

    public void setRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public void offset(long offset) {
        start += offset;
        end += offset;
    }

    public boolean isWithinRange(long mills) {
        // Both bounds are excluded: for 100..200, the values 100 and 200 give false and 150 gives
        // true.
        return mills > start && mills < end;
    }
}
