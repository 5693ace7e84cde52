/*
 * Maps TrafficIcon objects to rows of the "trafficicon" table for greenDAO. bindValues fills
 * statements with 1-based indexes, and readEntity rebuilds objects from cursor columns starting at
 * offset. Both follow the column order iconId, groupId, itemId, title, content, isFavorite,
 * favoriteDate, and the key is the int iconId boxed as Integer. Two fields need converting: the
 * boolean isFavorite is stored as INTEGER 0 or 1, and the Date favoriteDate as INTEGER
 * milliseconds since the epoch, or NULL when absent.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.trafficIcon.model.entity.TrafficIcon;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "trafficicon".
*/
public class TrafficIconDao extends AbstractDao<TrafficIcon, Integer> {

    public static final String TABLENAME = "trafficicon";

    /**
     * Properties of entity TrafficIcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the createTable column order and the cursor offsets used in
         * readEntity.
         */
        public final static Property IconId = new Property(0, int.class, "iconId", true, "iconId");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "groupId");
        public final static Property ItemId = new Property(2, int.class, "itemId", false, "itemId");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
        public final static Property IsFavorite = new Property(5, boolean.class, "isFavorite", false, "isFavorite");
        public final static Property FavoriteDate = new Property(6, Date.class, "favoriteDate", false, "favoriteDate");
    }


    public TrafficIconDao(DaoConfig config) {
        super(config);
    }
    
    public TrafficIconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only title, content and favoriteDate may hold NULL; the three ids and isFavorite are NOT
        // NULL, matching their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"trafficicon\" (" + //
                "\"iconId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: iconId
                "\"groupId\" INTEGER NOT NULL ," + // 1: groupId
                "\"itemId\" INTEGER NOT NULL ," + // 2: itemId
                "\"title\" TEXT," + // 3: title
                "\"content\" TEXT," + // 4: content
                "\"isFavorite\" INTEGER NOT NULL ," + // 5: isFavorite
                "\"favoriteDate\" INTEGER);"); // 6: favoriteDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trafficicon\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrafficIcon entity) {
        stmt.clearBindings();
        // iconId, groupId and itemId are ints, widened to long for binding.
        stmt.bindLong(1, entity.getIconId());
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getItemId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(6, entity.getIsFavorite() ? 1L: 0L);
 
        Date favoriteDate = entity.getFavoriteDate();
        if (favoriteDate != null) {
            // The date is stored as epoch milliseconds; for example, a Date one second after the
            // epoch binds 1000. A null date leaves index 7 unbound, so the column gets NULL.
            stmt.bindLong(7, favoriteDate.getTime());
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrafficIcon entity) {
        stmt.clearBindings();
        // Mirrors the SQLiteStatement overload binding for binding; keep both identical.
        stmt.bindLong(1, entity.getIconId());
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getItemId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getIsFavorite() ? 1L: 0L);
 
        Date favoriteDate = entity.getFavoriteDate();
        if (favoriteDate != null) {
            stmt.bindLong(7, favoriteDate.getTime());
        }
    }

    @Override
    public Integer getKey(TrafficIcon entity) {
        if(entity != null) {
            return entity.getIconId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrafficIcon entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public TrafficIcon readEntity(Cursor cursor, int offset) {
        // isFavorite comes back true for any nonzero stored value. favoriteDate is rebuilt with
        // new Date(millis) unless the column is NULL, so a stored 1000 gives one second after the
        // epoch.
        TrafficIcon entity = new TrafficIcon( //
            cursor.getInt(offset + 0), // iconId
            cursor.getInt(offset + 1), // groupId
            cursor.getInt(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getShort(offset + 5) != 0, // isFavorite
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)) // favoriteDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrafficIcon entity, int offset) {
        // Refreshes an existing object in place with the same conversions as the constructing
        // overload.
        entity.setIconId(cursor.getInt(offset + 0));
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setItemId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFavorite(cursor.getShort(offset + 5) != 0);
        entity.setFavoriteDate(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(TrafficIcon entity, long rowId) {
        // The key is the iconId the entity already carries, so the row id reported by the insert
        // is not written back into the entity.
        return entity.getIconId();
    }
    
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the iconId column at offset as an int.
        return cursor.getInt(offset + 0);
    }    

}
