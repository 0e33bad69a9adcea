/*
 * Records a latitude and longitude with the time they were logged, mapped to and from rows of the
 * locations table through getValues and populate.
 */
package eu.zalvania.almedalenjustnu.Models;

import android.content.ContentValues;
import android.database.Cursor;

import eu.zalvania.almedalenjustnu.Models.Interfaces.ISelectable;
import eu.zalvania.almedalenjustnu.Models.Interfaces.IUpdateable;

public class Location implements IUpdateable, ISelectable {

    public static final String KEY_ID = "_id";
    public static final String KEY_LOGGED_DATE = "logged_date";
    public static final String TABLE_NAME = "locations";

    public double latitude;
    public double longitude;
    public long logged_date;
    public int _id;

    public Location() {
    }

    /**
     * Chains to the empty constructor, so _id keeps its default of 0.
     */
    public Location(double latitude, double longitude, long logged_date) {
        this();
        this.latitude = latitude;
        this.longitude = longitude;
        this.logged_date = logged_date;
    }

    @Override
    public int getId() {
        return _id;
    }

    @Override
    public ContentValues getValues() {
        // Unlike the other models here, _id is put into the values, so the stored row id is
        // whatever this object holds, which is 0 for one built with the three-argument
        // constructor.
        ContentValues values = new ContentValues();
        values.put("logged_date", logged_date);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("_id", _id);
        return values;
    }

    /**
     * Compares exactly, with no tolerance, so coordinates that differ in the last digit count as
     * different; Double.compare also treats 0.0 and -0.0 as different and NaN as equal to NaN.
     * other must be non-null.
     */
    public boolean sameLocation(Location other) {
        return Double.compare(this.latitude, other.latitude) == 0 &&
                Double.compare(this.longitude, other.longitude) == 0;
    }

    @Override
    public void populate(Cursor cursor) {
        this._id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
        this.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        this.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        this.logged_date = cursor.getLong(cursor.getColumnIndex("logged_date"));
    }

    @Override
    public String getIdColumn() {
        return KEY_ID;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
