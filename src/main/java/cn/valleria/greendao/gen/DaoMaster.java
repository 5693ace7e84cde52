/*
 * Entry point to the greenDAO schema at version 1, covering the CarNumber, Examination and
 * TrafficIcon tables. Its constructor registers the three DAO classes, and newSession hands their
 * configs to each DaoSession. OpenHelper creates all tables in a fresh database. DevOpenHelper
 * handles every version change by dropping and recreating the tables, which discards the stored
 * rows.
 */
package cn.valleria.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes the helper run onUpgrade on
     * databases that already exist.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CarNumberDao.createTable(db, ifNotExists);
        ExaminationDao.createTable(db, ifNotExists);
        TrafficIconDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CarNumberDao.dropTable(db, ifExists);
        ExaminationDao.dropTable(db, ifExists);
        TrafficIconDao.dropTable(db, ifExists);
    }

    /**
     * Convenience method using a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed before
        // the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase, so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CarNumberDao.class);
        registerDaoClass(ExaminationDao.class);
        registerDaoClass(TrafficIconDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key within this session, so loading the same row twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here, since onCreate runs only for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when a table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
