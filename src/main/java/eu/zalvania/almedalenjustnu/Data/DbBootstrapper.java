package eu.zalvania.almedalenjustnu.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Bootstrapper that ensures the app database exists, and creates it from an embedded seed
 * file on first run by opening an empty database locally and copying the embedded database into it.
 */
public class DbBootstrapper {
    /**
     * The seed is copied only when the current file is missing, and an existing file is never
     * overwritten. A failed copy throws, so the result is always true.
     */
    public static boolean ensure(Context context) {
        File targetFile = context.getDatabasePath(DbHelper.DB_NAME);
        File oldDbFile = context.getDatabasePath(DbHelper.DB_NAME_OLD);

        if (!targetFile.exists()) {
            Timber.i("Creating new database at %s", targetFile.getAbsoluteFile());
            // Opening creates the file and its directory first. The asset copy then overwrites
            // that empty file.
            SQLiteDatabase db = context.openOrCreateDatabase(DbHelper.DB_NAME, Context.MODE_PRIVATE, null);
            if (db != null) db.close();

            if(!copyEmbeddedDatabase(context, targetFile)) {
                // A partial copy is removed, so the next launch copies the seed again.
                targetFile.delete();
                throw new RuntimeException("Error creating target database");
            }
        }

        // Remove the old database
        if (oldDbFile.exists()) {
            // The previous database file is removed on any call that finds it.
            boolean res = context.deleteDatabase(DbHelper.DB_NAME_OLD);
            Timber.i("Deleted database: " + res);
        }

        return true;
    }

    private static boolean copyEmbeddedDatabase(Context context, File targetFile) {
        Timber.i("Bootstrapping database");
        try (InputStream assetsDB = context.getAssets().open(DbHelper.DB_NAME);
             OutputStream dbOut = new FileOutputStream(targetFile)) {

            byte[] buffer = new byte[4096];
            int length;
            // Copying stops when read reports no more bytes.
            while ((length = assetsDB.read(buffer)) > 0) {
                dbOut.write(buffer,0,length);
            }

            dbOut.flush();
            return true;
        }
        catch (IOException e) {
            // Returning false makes ensure throw.
            Timber.e(e, "Failed to copy embedded database");
            return false;
        }
    }
}
