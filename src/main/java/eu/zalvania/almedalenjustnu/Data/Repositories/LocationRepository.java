/*
 * Stores logged locations in the locations table. It reads or deletes the rows whose logged date
 * is at or before a given Date, compared as epoch milliseconds.
 */
package eu.zalvania.almedalenjustnu.Data.Repositories;

import android.content.Context;

import eu.zalvania.almedalenjustnu.Models.Location;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class LocationRepository extends RepositoryBase {

    private static Location lastRegistered = null;

    public LocationRepository(Context ctx) {
        super(ctx);
    }

    public void registerLocation(Location location) {
        insert(location);
        Timber.i("Inserted location for lat/lon %f / %f", location.latitude, location.longitude);
    }

    public List<Location> getLocationsUntilDate(Date date) {
        String filter = String.format("%s <= ?", Location.KEY_LOGGED_DATE);
        // The <= test includes a row logged exactly at the given time.
        return queryAll(Location.class, "locations", filter, new String[] { String.valueOf(date.getTime()) });
    }

    public int deleteLocationsUntilDate(Date date) {
        String filter = String.format("%s <= ?", Location.KEY_LOGGED_DATE);
        // Removes the same rows the query above returns and gives back the number deleted.
        return delete("locations", filter, new String[] { String.valueOf(date.getTime()) });
    }
}
