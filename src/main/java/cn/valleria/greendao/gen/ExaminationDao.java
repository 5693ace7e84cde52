/*
 * Maps Examination objects to rows of the "examination" table for greenDAO, whose AbstractDao base
 * calls bindValues to fill insert and update statements, readEntity and readKey to turn query
 * cursors back into objects, and updateKeyAfterInsert after an insert. Every method relies on one
 * column order: exId, question, answerIndex, options, explains, imageUrl. That order appears as
 * ordinals 0 to 5 in Properties and createTable, as bind indexes 1 to 6, and as cursor positions
 * offset+0 to offset+5. Reordering or adding a column means changing all of these together.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.trafficIcon.model.entity.Examination;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "examination".
*/
public class ExaminationDao extends AbstractDao<Examination, Long> {

    public static final String TABLENAME = "examination";

    /**
     * Properties of entity Examination.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal must match the column's position in createTable and the cursor offsets read
         * below.
         */
        public final static Property ExId = new Property(0, long.class, "exId", true, "exId");
        public final static Property Question = new Property(1, String.class, "question", false, "question");
        public final static Property AnswerIndex = new Property(2, long.class, "answerIndex", false, "answerIndex");
        public final static Property Options = new Property(3, String.class, "options", false, "options");
        public final static Property Explains = new Property(4, String.class, "explains", false, "explains");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "imageUrl");
    }


    public ExaminationDao(DaoConfig config) {
        super(config);
    }
    
    public ExaminationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // exId is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid, so
        // the row id an insert reports is the exId value.
        db.execSQL("CREATE TABLE " + constraint + "\"examination\" (" + //
                "\"exId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: exId
                "\"question\" TEXT," + // 1: question
                "\"answerIndex\" INTEGER NOT NULL ," + // 2: answerIndex
                "\"options\" TEXT," + // 3: options
                "\"explains\" TEXT," + // 4: explains
                "\"imageUrl\" TEXT);"); // 5: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"examination\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Examination entity) {
        // Clearing first means a null string field is simply left unbound and its column receives
        // SQL NULL instead of a value from an earlier binding.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above the ordinal: exId with ordinal 0 goes to index 1,
        // and imageUrl with ordinal 5 goes to index 6.
        stmt.bindLong(1, entity.getExId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
        // answerIndex is a primitive long and its column is NOT NULL, so it is bound without a
        // null check.
        stmt.bindLong(3, entity.getAnswerIndex());
 
        String options = entity.getOptions();
        if (options != null) {
            stmt.bindString(4, options);
        }
 
        String explains = entity.getExplains();
        if (explains != null) {
            stmt.bindString(5, explains);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Examination entity) {
        // Performs the same bindings as the SQLiteStatement overload; the two must change together
        // or the two statement paths would write different rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getExId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
        stmt.bindLong(3, entity.getAnswerIndex());
 
        String options = entity.getOptions();
        if (options != null) {
            stmt.bindString(4, options);
        }
 
        String explains = entity.getExplains();
        if (explains != null) {
            stmt.bindString(5, explains);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
    }

    @Override
    public Long getKey(Examination entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getExId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Examination entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Examination readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of exId, so the six columns are read at offset through
        // offset+5. Text columns are checked with isNull so that SQL NULL becomes a Java null,
        // while the two NOT NULL long columns are read directly with getLong.
        Examination entity = new Examination( //
            cursor.getLong(offset + 0), // exId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.getLong(offset + 2), // answerIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // options
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // explains
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imageUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Examination entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column order as
        // the constructing overload.
        entity.setExId(cursor.getLong(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswerIndex(cursor.getLong(offset + 2));
        entity.setOptions(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExplains(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Examination entity, long rowId) {
        // Because exId aliases the rowid, the id SQLite assigned is written back into the entity
        // and returned as its key.
        entity.setExId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, exId, at offset.
        return cursor.getLong(offset + 0);
    }    

}
