/*
 * Model for a service point with a title, coordinates, a type code and a modification time, stored
 * in the servicepoints table. populate copies the cursor's current row into the public fields by
 * column name, and getValues turns those fields back into ContentValues for writing; the
 * IUpdateable getters supply the table and id column that go with those values.
 */
package eu.zalvania.almedalenjustnu.Models;

import android.content.ContentValues;
import android.database.Cursor;

import eu.zalvania.almedalenjustnu.Models.Interfaces.ISelectable;
import eu.zalvania.almedalenjustnu.Models.Interfaces.IUpdateable;

public class Service  implements ISelectable, IUpdateable {

    public static final String TABLE_NAME = "servicepoints";
    public static final String KEY_ID = "_id";
    public static final String KEY_IS_DELETED = "is_deleted";
    public static final String KEY_LAST_MODIFIED = "last_modified";

    public int _id;
    public String title;
    public double latitude;
    public double longitude;
    public int type;
    public long last_modified;

    @Override
    public void populate(Cursor cursor) {
        // Columns are looked up by name, so the cursor may order them freely but must include all
        // six.
        _id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
        title = cursor.getString(cursor.getColumnIndex("title"));
        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        type = cursor.getInt(cursor.getColumnIndex("type"));
        last_modified = cursor.getLong(cursor.getColumnIndex(KEY_LAST_MODIFIED));
    }

    @Override
    public int getId() {
        return _id;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("type", type);
        values.put(KEY_LAST_MODIFIED, last_modified);
        // Every row written through these values is marked as not deleted. _id is left out, so the
        // values alone never change a row's key.
        values.put(KEY_IS_DELETED, 0);
        return values;
    }

    @Override
    public String getIdColumn() {
        return Service.KEY_ID;
    }

    @Override
    public String getTableName() {
        return Service.TABLE_NAME;
    }
}
