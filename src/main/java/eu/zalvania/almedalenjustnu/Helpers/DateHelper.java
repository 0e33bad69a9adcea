/*
 * Formats Date values as Swedish-locale strings, using static SimpleDateFormat instances that all
 * callers share, in the JVM's default time zone.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
  /**
   * Milliseconds in a day, 24 × 60 × 60 × 1000 = 86,400,000, and in an hour, 60 × 60 × 1000 =
   * 3,600,000.
   */
  public final static int DAY_IN_MS = 86400000;
  public final static int HOUR_IN_MS = 3600000;

  private final static DateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("sv", "SE"));
  private final static DateFormat shortDateFormat = new SimpleDateFormat("d MMMM", new Locale("sv", "SE"));
  private final static DateFormat dayMonthYearFormat = new SimpleDateFormat("d/M yyyy", new Locale("sv", "SE"));
  /**
   * Zero-padded year-month-day strings sort in calendar order; EventListHelper uses them as the
   * key of each date section.
   */
  private final static DateFormat dateKeyFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("sv", "SE"));
  /**
   * EEEE and MMMM give the full Swedish weekday and month names.
   */
  private final static DateFormat longDateFormat = new SimpleDateFormat("EEEE d MMMM", new Locale("sv", "SE"));
  private final static DateFormat dateTimeFormat = new SimpleDateFormat("d MMMM HH:mm", new Locale("sv", "SE"));

  public static String formatTime(Date date) {
    return DateHelper.timeFormat.format(date);
  }

  public static String formatShortDate(Date date) {
    return DateHelper.shortDateFormat.format(date);
  }

  public static String formatDayMonthYear(Date date) {
    return DateHelper.dayMonthYearFormat.format(date);
  }

  public static String formatDateKey(Date date) {
    return DateHelper.dateKeyFormat.format(date);
  }

  public static String formatLongDate(Date date) {
    return DateHelper.longDateFormat.format(date);
  }

  public static String formatDateTime(Date date) {
    return DateHelper.dateTimeFormat.format(date);
  }
}
