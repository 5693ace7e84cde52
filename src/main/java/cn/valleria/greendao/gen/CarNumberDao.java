/*
 * Maps CarNumber entities to the nine-column CarNumber SQLite table for greenDAO. createTable and
 * dropTable manage the table. The two bindValues overloads write an entity into insert and update
 * statements, and the readEntity and readKey methods turn cursor rows back into entities. Column
 * order is shared by every part: cityId at index 0 through shortPinyin at 8, bound at positions 1
 * to 9, read at offset plus 0 to 8, and listed the same way in Properties. cityId is the primary
 * key.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.trafficIcon.model.entity.CarNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CarNumberDao extends AbstractDao<CarNumber, Long> {

    public static final String TABLENAME = "CarNumber";
    public CarNumberDao(DaoConfig config) {
        super(config);
    }

    public CarNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table already exists; with false,
     * an existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // cityId is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the key value and
        // the row id are the same number.
        db.execSQL("CREATE TABLE " + constraint + "\"CarNumber\" (" +
                "\"cityId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: cityId
                "\"provinceId\" INTEGER NOT NULL ," + // 1: provinceId
                "\"cityCode\" TEXT," + // 2: cityCode
                "\"provinceName\" TEXT," + // 3: provinceName
                "\"provinceShortName\" TEXT," + // 4: provinceShortName
                "\"cityName\" TEXT," + // 5: cityName
                "\"provincePinyin\" TEXT," + // 6: provincePinyin
                "\"cityPinyin\" TEXT," + // 7: cityPinyin
                "\"shortPinyin\" TEXT);"); // 8: shortPinyin
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CarNumber\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarNumber entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getCityId());
        stmt.bindLong(2, entity.getProvinceId());

        String cityCode = entity.getCityCode();
        if (null != cityCode) {
            stmt.bindString(3, cityCode);
        }

        String provinceName = entity.getProvinceName();
        if (null != provinceName) {
            stmt.bindString(4, provinceName);
        }

        String provinceShortName = entity.getProvinceShortName();
        if (null != provinceShortName) {
            stmt.bindString(5, provinceShortName);
        }

        String cityName = entity.getCityName();
        if (null != cityName) {
            stmt.bindString(6, cityName);
        }

        String provincePinyin = entity.getProvincePinyin();
        if (null != provincePinyin) {
            stmt.bindString(7, provincePinyin);
        }

        String cityPinyin = entity.getCityPinyin();
        if (null != cityPinyin) {
            stmt.bindString(8, cityPinyin);
        }

        String shortPinyin = entity.getShortPinyin();
        if (null != shortPinyin) {
            stmt.bindString(9, shortPinyin);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarNumber entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getCityId());
        stmt.bindLong(2, entity.getProvinceId());

        String cityCode = entity.getCityCode();
        if (null != cityCode) {
            stmt.bindString(3, cityCode);
        }

        String provinceName = entity.getProvinceName();
        if (null != provinceName) {
            stmt.bindString(4, provinceName);
        }

        String provinceShortName = entity.getProvinceShortName();
        if (null != provinceShortName) {
            stmt.bindString(5, provinceShortName);
        }

        String cityName = entity.getCityName();
        if (null != cityName) {
            stmt.bindString(6, cityName);
        }

        String provincePinyin = entity.getProvincePinyin();
        if (null != provincePinyin) {
            stmt.bindString(7, provincePinyin);
        }

        String cityPinyin = entity.getCityPinyin();
        if (null != cityPinyin) {
            stmt.bindString(8, cityPinyin);
        }

        String shortPinyin = entity.getShortPinyin();
        if (null != shortPinyin) {
            stmt.bindString(9, shortPinyin);
        }
    }

    @Override
    public Long getKey(CarNumber entity) {
        if(entity != null) {
            return entity.getCityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarNumber entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public CarNumber readEntity(Cursor cursor, int offset) {
        CarNumber entity = new CarNumber(
                cursor.getLong(offset + 0), // cityId
                cursor.getLong(offset + 1), // provinceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // provinceName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // provinceShortName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // provincePinyin
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityPinyin
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // shortPinyin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CarNumber entity, int offset) {
        entity.setCityId(cursor.getLong(offset + 0));
        entity.setProvinceId(cursor.getLong(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvinceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvinceShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvincePinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShortPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CarNumber entity, long rowId) {
        entity.setCityId(rowId);
        return rowId;
    }

    /**
     * Each Property's ordinal matches its column index, and only CityId is flagged as primary key.
     * Query builders use these to name the columns.
     */
    public static class Properties {
        public static final Property CityId =
                new Property(0, long.class, "cityId", true, "cityId");
        public static final Property ProvinceId =
                new Property(1, long.class, "provinceId", false, "provinceId");
        public static final Property CityCode =
                new Property(2, String.class, "cityCode", false, "cityCode");
        public static final Property ProvinceName =
                new Property(3, String.class, "provinceName", false, "provinceName");
        public static final Property ProvinceShortName =
                new Property(4, String.class, "provinceShortName", false, "provinceShortName");
        public static final Property CityName =
                new Property(5, String.class, "cityName", false, "cityName");
        public static final Property ProvincePinyin =
                new Property(6, String.class, "provincePinyin", false, "provincePinyin");
        public static final Property CityPinyin =
                new Property(7, String.class, "cityPinyin", false, "cityPinyin");
        public static final Property ShortPinyin =
                new Property(8, String.class, "shortPinyin", false, "shortPinyin");
    }
}
