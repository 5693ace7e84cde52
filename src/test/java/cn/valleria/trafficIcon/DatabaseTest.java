/*
 * Robolectric tests of how the app opens its bundled traffic.db. A first start reads the asset
 * copy through the greenDAO session. An on-device file of an older version is replaced by the
 * asset copy, and one of the current version is opened untouched. The helper plants a device file
 * with one sign of its own, so the tests can tell which copy was opened.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.valleria.trafficIcon.app.MainApplication;
import cn.valleria.trafficIcon.database.DbOpenHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Puts a traffic.db of the given version, with one sign of its own, where the asset copy would go. */
    private void deviceDatabase(int version) {
        // Deleting first means each test plants its own file rather than reusing one an earlier
        // open left behind.
        app.deleteDatabase("traffic.db");
        File file = app.getDatabasePath("traffic.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE trafficicon (iconId INTEGER PRIMARY KEY, title TEXT)");
        db.execSQL("INSERT INTO trafficicon VALUES (1, 'device')");
        // The stored version decides the outcome: the tests below show version 3 replaced and
        // version 4 kept.
        db.setVersion(version);
        db.close();
    }

    private static long signs(SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries(db, "trafficicon");
    }

    @Test
    public void theFirstStartReadsTheAssetCopyThroughGreenDao() {
        MainApplication application = (MainApplication) app;
        assertEquals(11, application.getDaoSession().getTrafficIconDao().count());
        assertEquals(5, application.getDaoSession().getExaminationDao().count());
        assertEquals(33, application.getDaoSession().getCarNumberDao().count());
    }

    @Test
    public void anOldVersionIsReplacedByTheAssetCopy() {
        deviceDatabase(3);
        SQLiteDatabase db = new DbOpenHelper(app).getWritableDatabase();
        assertEquals(4, db.getVersion());
        assertEquals(11, signs(db));
        // The temporary file used during the replacement is removed afterwards.
        assertFalse(app.getDatabasePath("traffic_tmp.db").exists());
        db.close();
    }

    @Test
    public void aCurrentVersionIsOpenedAsItIs() {
        deviceDatabase(4);
        SQLiteDatabase db = new DbOpenHelper(app).getWritableDatabase();
        // A single row titled device shows the planted file was kept; the asset copy has 11 rows.
        assertEquals(1, signs(db));
        assertEquals("device", DatabaseUtils.stringForQuery(db, "SELECT title FROM trafficicon", null));
        db.close();
    }
}
