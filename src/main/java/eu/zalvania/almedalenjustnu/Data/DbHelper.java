/*
 * Opens the app's SQLite database by name and version. The constructor runs DbBootstrapper.ensure
 * first, so the file already exists from the seed; that is why onCreate does nothing. onUpgrade is
 * empty, and opening a file with a higher stored version throws.
 */
package eu.zalvania.almedalenjustnu.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "almedalen2022.db";
    public static final String DB_NAME_OLD = "almedalen2021.db";

    private static final String TAG = "DbHelper";
    private static final int DB_VERSION = 6;
    private final Context context;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        // SQLiteOpenHelper opens the database lazily, so the file is in place before the first
        // getReadableDatabase or getWritableDatabase call opens it.
        DbBootstrapper.ensure(context);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The database is created by DbBootstrapper
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        throw new RuntimeException("Database downgrade is not implemented");
    }
}
