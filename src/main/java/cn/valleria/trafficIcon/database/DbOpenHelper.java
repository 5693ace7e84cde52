/*
 * Opens the app's traffic.db, which SQLiteAssetHelper creates from a bundled asset, and replaces
 * an on-disk copy whose stored version is below 4. getWritableDatabase first probes the existing
 * file read-only. If that file is old, it is renamed aside, a fresh copy is opened through the
 * superclass, and the old file is deleted. When no migration ran, the superclass opens the
 * database normally, and every result then goes through prepareDatabase.
 */
package cn.valleria.trafficIcon.database;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;

public class DbOpenHelper extends SQLiteAssetHelper {
    private Context context;

    public DbOpenHelper(Context context) {

        // The version 4 given here matches the threshold tested in openOrMigrateDatabase, so the
        // two must change together.
        super(context, "traffic.db", null, 4);
        this.context = context;
    }

    private SQLiteDatabase openOrMigrateDatabase() {
        File databaseFile = context.getDatabasePath("traffic.db");
        String path = databaseFile.getPath();

        SQLiteDatabase migrateDatabase = null;
        File oldDbFile = null;

        try {
            // The file is opened read-only just to read its stored version; if the file does not
            // exist the open throws and migration is skipped.
            migrateDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

            if (migrateDatabase.getVersion() < 4) {
                oldDbFile = new File(path);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            // database not exists
        } finally {
            if (migrateDatabase != null) {
                migrateDatabase.close();
                migrateDatabase = null;
            }
        }

        if (oldDbFile != null) {
            // Moving the old file aside leaves no traffic.db in place, so the superclass copies a
            // fresh one from assets before the old file is removed.
            boolean renameResult = oldDbFile.renameTo(new File(oldDbFile.getParentFile(), "traffic_tmp.db"));

            String tmpDbFileName = "traffic.db";

            // If the rename fails, the delete below targets traffic.db itself and migrateDatabase
            // stays null, so getWritableDatabase falls back to the superclass.
            if (renameResult) {
                tmpDbFileName = "traffic_tmp.db";

                migrateDatabase = super.getWritableDatabase();
            }

            Log.d("database", "rename to tmp db file=" + renameResult);

            // Context.deleteDatabase removes the named file from the app's database directory
            // together with its journal files.
            boolean deleteOldVersionResult = context.deleteDatabase(tmpDbFileName);

            Log.d("database", "delete old version db file=" + deleteOldVersionResult);
        }

        return migrateDatabase;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = openOrMigrateDatabase();

        if (result == null) {
            result = super.getWritableDatabase();
        }

        prepareDatabase(result);

        return result;
    }

    private void prepareDatabase(SQLiteDatabase database) {

    }

}
