/*
 * Shared SQLite helpers for the repositories. Each method opens its own database through a new
 * DbHelper, does one job and closes it in a finally block, so no connection is held between calls.
 * Writes come as a batch upsert, a full table replace, a single-row update, an insert, a delete
 * and raw SQL. Reads go through queryDb, which builds model objects by reflection and is wrapped
 * by the queryAll, queryOne and index variants. Items describe their own table, id column and
 * values through IUpdateable; read models fill themselves from a cursor through ISelectable.
 */
package eu.zalvania.almedalenjustnu.Data.Repositories;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eu.zalvania.almedalenjustnu.Data.DbHelper;
import eu.zalvania.almedalenjustnu.Data.Interfaces.ItemAction;
import eu.zalvania.almedalenjustnu.Models.Interfaces.ISelectable;
import eu.zalvania.almedalenjustnu.Models.Interfaces.IUpdateable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public abstract class RepositoryBase {
    /**
     * Every call builds a new DbHelper from this context.
     */
    protected Context ctx;

    protected RepositoryBase(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Upserts a batch. It reads the ids already stored once, then updates the items whose id is
     * present and inserts the rest, calling itemAction after each item when it is not null. Table
     * and id column come from the first item, so all items must belong to one table. An empty list
     * returns before any database is opened.
     */
    protected <T extends IUpdateable> void updateItems(List<T> items, ItemAction<T> itemAction){
        Timber.i("updateItems");
        if(items.size() == 0) return;

        SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
        Cursor cursor = null;
        try {
            String tableName = items.get(0).getTableName();
            String idColumn = items.get(0).getIdColumn();

            // Get stored id's
            Set<Integer> storedIds = new HashSet<>();
            // Only the id column is selected, so the prefetch stays small and each item needs one
            // write without a lookup of its own.
            cursor = db.query(tableName, new String[]{ idColumn }, null, null, null, null, null);
            while(cursor.moveToNext()){
                storedIds.add(cursor.getInt(0));
            }
            cursor.close();
            Timber.v(" - found %d stored ids", storedIds.size());

            for (T item : items) {
                ContentValues data = item.getValues();
                int id = item.getId();

                // Update or insert item
                if (storedIds.contains(id)) {
                    db.update(tableName, data, idColumn + " = ?", new String[]{String.valueOf(id)});
                } else {
                    // The id is added only on insert, so the new row keeps the item's own id;
                    // updates match on it through the where clause instead.
                    data.put(idColumn, id);
                    db.insert(tableName, null, data);
                }

                // Invoke callback
                if(itemAction != null){
                    itemAction.onAction(item);
                }
            }
        }
        finally {
            // This second close covers a failure during the id loop, before the first close is
            // reached.
            if(cursor != null) cursor.close();
            db.close();
        }
    }

    /**
     * Empties the first item's table and inserts every item with its id, so the table ends up
     * holding the list less any rows that failed to insert. With an empty list nothing is deleted
     * and the old rows stay.
     */
    protected void replaceItems(List<? extends IUpdateable> items){
        Timber.i("replaceItems");
        SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
        try {
            if(items.size() == 0) return;

            String tableName = items.get(0).getTableName();
            // Passing "1" as the where clause deletes every row and still returns the number
            // deleted, which is logged below.
            int deleted = db.delete(tableName, "1", null);
            int inserted = 0;

            for (IUpdateable item : items) {
                ContentValues data = item.getValues();
                data.put(item.getIdColumn(), item.getId());

                long id = db.insert(item.getTableName(), null, data);
                // insert returns -1 on failure, so only positive row ids are counted; a failed row
                // is skipped, not fatal.
                if(id > 0){
                    ++inserted;
                }
            }

            Timber.v(" - replaced items by deleting %d and inserting %d", deleted, inserted);
        }
        finally {
            db.close();
        }
    }

    /**
     * Matches on the _id column; returns true if at least one row changed and false when no row
     * has that id.
     */
    protected boolean updateItem(String tableName, ContentValues values, long id){
        Timber.i("updateItem");

        SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
        try {
            int rows = db.update(tableName, values, "_id = ?", new String[]{ String.valueOf(id) });
            return rows > 0;
        }
        finally {
            db.close();
        }
    }

    /**
     * The id column is not added here, unlike the batch methods; returns the new row id, or -1 on
     * failure.
     */
    protected long insert(IUpdateable item){
        SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
        try {
            return db.insert(item.getTableName(), null, item.getValues());
        }
        finally {
            db.close();
        }
    }

    protected int delete(String tableName, String whereClause, String[] whereArgs){
        SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
        try {
            return db.delete(tableName, whereClause, whereArgs);
        }
        finally {
            db.close();
        }
    }

    /**
     * Runs a statement through execSQL, which returns no rows; args bind to ? placeholders.
     */
    protected void rawQuery(String query, String[] args){
        SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
        try {
            db.execSQL(query, args);
        }
        finally {
            db.close();
        }
    }

    protected <T extends ISelectable> List<T> queryAll(Class<T> clazz, String table, String where, String[] args){
        return queryDb(clazz, table, where, args, null, null);
    }

    /**
     * The limit "1" reads at most one row; returns null when nothing matches.
     */
    protected <T extends ISelectable> T queryOne(Class<T> clazz, String table, String where, String[] args, String orderBy){
        List<T> items = queryDb(clazz, table, where, args, orderBy, "1");
        return items.size() == 0 ? null : items.get(0);
    }

    /**
     * index must lie within the result list, or get throws.
     */
    protected <T extends ISelectable> T queryAtRandomIndex(Class<T> clazz, String table, String where, String[] args, int index){
        return queryDb(clazz, table, where, args, null, null).get(index);
    }

    protected <T extends ISelectable> T queryOneFromList(Class<T> clazz, String table, String where, String[] args, int index){
        return queryDb(clazz, table, where, args, null, null).get(index);
    }

    /**
     * Creates one T per row through its no-argument constructor and lets it populate itself from
     * the cursor. Any exception is logged and the rows built so far are returned, so a failure
     * yields a short or empty list instead of a throw.
     */
    private <T extends ISelectable> List<T> queryDb(Class<T> clazz, String table, String where, String[] args, String orderBy, String limit){
        List<T> result = new ArrayList<>();

        SQLiteDatabase db = new DbHelper(ctx).getReadableDatabase();
        Cursor c = null;
        try {
            c = db.query(table, null, where, args, null, null, orderBy, limit);
            while (c.moveToNext()) {
                T instance = clazz.newInstance();
                instance.populate(c);
                result.add(instance);
            }
        } catch (Exception e){
            Timber.e(e, "queryDb: Failed to execute query");
        } finally {
            if(c != null) c.close();
            db.close();
        }

        return result;
    }

    protected long executeScalar(String query){
        SQLiteDatabase db = new DbHelper(ctx).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            // Returns the first column of the first row as a long, or -1 when the query yields no
            // row.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
            db.close();
        }
    }
}
