package eu.zalvania.almedalenjustnu;

import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Models.DayColor;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds app-wide sync and geo timing, permission request codes, and the colors used for each day
 * of the event week.
 */
public class Constants {

    /**
     * Map key under which the fallback colors are stored; getDayColor returns this entry for any
     * key that has no entry of its own.
     */
    private static final String DEFAULT_COLOR = "";

    public static final Map<String, DayColor> dayColors = new HashMap<>();

    static {
        dayColors.put(DEFAULT_COLOR, new DayColor("#F49F1E", "#FCE6C4", "#99F49F1E"));

        // Define Almedalen week colors; days without an entry use the default orange
        dayColors.put("2022-07-03", new DayColor("#009cdd", "#99d7f1", "#66c4eb"));
        dayColors.put("2022-07-04", new DayColor("#a2bd2f", "#dae5ac", "#c7d782"));
        dayColors.put("2022-07-05", new DayColor("#8a0079", "#d099c9", "#b966af"));
        dayColors.put("2022-07-06", new DayColor("#6f7072", "#c5c6c7", "#a9a9aa"));
        dayColors.put("2022-07-07", new DayColor("#40b5e6", "#b3e1f5", "#8cd3f0"));

    }

    /**
     * One minute in milliseconds. The intervals below are multiples of it, e.g. 60 * MINUTE =
     * 3,600,000 ms, one hour.
     */
    public static final long MINUTE = 60000L;

    // STARTUP SYNC
    // Minimum interval between startup sync executions
    public static final long STARTUPSYNC_MIN_EXECUTE_INTERVAL = 60 * MINUTE;

    // RELOAD SYNC
    // Minimum interval between manual reload executions
    public static final long RELOADSYNC_MIN_EXECUTE_INTERVAL = 5 * MINUTE;

    // BACKGROUND SYNC
    // Preferred interval between background sync executions
    public static final long BGSYNC_PREFERRED_EXECUTION_INTERVAL = 30 * MINUTE;

    // Minimum interval between background sync executions
    public static final long BGSYNC_MIN_EXECUTE_INTERVAL = 5 * MINUTE;

    // GEO
    // Minimum interval between geo logging for a service call
    public static final long GEO_MIN_LOGGING_INTERVAL = 15 * MINUTE;

    // Minimum interval between geo polling by the service
    public static final long GEO_MIN_PROBE_INTERVAL = 15 * MINUTE;

    // Fastest interval between geo polling by the service
    public static final long GEO_FASTEST_PROBE_INTERVAL = 5 * MINUTE;

    /**
     * Distance in meters, unlike the other GEO values, which are in milliseconds.
     */
    public static final long GEO_MIN_DISTANCE_INTERVAL = 10; //meters

    // Permission handling
    public static final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 101;
    /**
     * Request codes must stay distinct so each permission result can be matched to its request.
     */
    public static final int PERMISSION_REQUEST_WRITE_CALENDAR = 102;
    public static final int PERMISSION_REQUEST_READ_CALENDAR = 103;

    /**
     * The key comes from DateHelper.formatDateKey. Keys in dayColors must use the same format, or
     * every lookup falls back to the default colors.
     */
    public static DayColor getDayColor(Date date) {
        return getDayColor(DateHelper.formatDateKey(date));
    }

    /**
     * An unknown key gets the default colors. So does null, since the map never holds a null key.
     */
    public static DayColor getDayColor(String formattedDateKey) {
        return dayColors.containsKey(formattedDateKey) ? dayColors.get(formattedDateKey) : dayColors.get(DEFAULT_COLOR);
    }
}
