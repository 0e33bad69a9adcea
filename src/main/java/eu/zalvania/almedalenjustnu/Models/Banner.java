/*
 * Maps one row of the banners table to fields and back. populate copies the columns of a
 * positioned Cursor into the fields, and getValues builds the ContentValues to store. getId,
 * getIdColumn and getTableName expose the row id, the "_id" column and the table name.
 */
package eu.zalvania.almedalenjustnu.Models;

import android.content.ContentValues;
import android.database.Cursor;

import eu.zalvania.almedalenjustnu.Models.Interfaces.ISelectable;
import eu.zalvania.almedalenjustnu.Models.Interfaces.IUpdateable;

public class Banner implements IUpdateable, ISelectable {

    public static final String TABLE_NAME = "banners";

    public static final String KEY_ID = "_id";
    public static final String KEY_IS_DELETED = "is_deleted";
    public static final String KEY_LAST_MODIFIED = "last_modified";

    public static final String KEY_CLICKS = "clicks";
    public static final String KEY_VIEWS = "views";

    /**
     * populate reads clicks and views, but getValues does not put them, so storing through
     * getValues does not write those columns.
     */
    public int clicks;
    public int views;
    public long last_modified;
    public int _id;
    public String url;
    public int is_deleted;
    public String image;

    @Override
    public int getId() {
        return _id;
    }

    @Override
    public ContentValues getValues() {
        // _id is not put, so these values never set the row id.
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("is_deleted", is_deleted);
        values.put("last_modified", last_modified);
        values.put("image", image);
        return values;
    }

    @Override
    public void populate(Cursor cursor) {
        // The cursor must be on a row that has all seven columns, since getColumnIndex returns -1
        // for a missing one.
        this._id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.url = cursor.getString(cursor.getColumnIndex("url"));
        this.is_deleted = cursor.getInt(cursor.getColumnIndex("is_deleted"));
        this.last_modified = cursor.getLong(cursor.getColumnIndex("last_modified"));
        this.image = cursor.getString(cursor.getColumnIndex("image"));
        this.clicks = cursor.getInt(cursor.getColumnIndex("clicks"));
        this.views = cursor.getInt(cursor.getColumnIndex("views"));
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
