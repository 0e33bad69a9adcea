/*
 * Keeps one running integer counter in private SharedPreferences, where the preferences file and
 * the key share the same name. increment reads the current value through getSearchHits and writes
 * it back plus one, and clearSearchHits writes zero.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchStatsHelper {

    private final static String PREF = "SEARCH_STATS_COUNTER";

    public static int getSearchHits(Context context) {
        return getSharedPreferences(context).getInt(PREF, 0);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getSearchHits call made right after sees the new value.
     */
    public static void increment(Context context) {
        getSharedPreferences(context)
                .edit()
                .putInt(PREF, getSearchHits(context) + 1)
                .apply();
    }

    public static void clearSearchHits(Context context) {
        getSharedPreferences(context)
                .edit()
                .putInt(PREF, 0)
                .apply();
    }
}
