/*
 * Maps RelationShipEntity objects to RELATION_SHIP_ENTITY, a five-column table keyed by a TEXT id.
 * Besides the key, the table holds two optional text ids, a boolean flag and a long. greenDAO's
 * AbstractDao calls bindValues to write the columns into statement parameters 1 to 5, and the
 * readEntity methods to read them back from cursor columns offset+0 to offset+4. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must therefore
 * all stay aligned. The id alone is the key: getKey, hasKey and updateKeyAfterInsert read only
 * getId.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.entity.RelationShipEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RELATION_SHIP_ENTITY".
*/
public class RelationShipEntityDao extends AbstractDao<RelationShipEntity, String> {

    public static final String TABLENAME = "RELATION_SHIP_ENTITY";

    /**
     * Properties of entity RelationShipEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Not a key and nullable in the schema; ordinal 1 maps to bind parameter 2 and cursor
         * column offset+1.
         */
        public final static Property Patent_id = new Property(1, String.class, "patent_id", false, "PATENT_ID");
        public final static Property Student_id = new Property(2, String.class, "student_id", false, "STUDENT_ID");
        /**
         * A Java boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property Binded = new Property(3, boolean.class, "binded", false, "BINDED");
        /**
         * A primitive long, so it is never null and its column is declared NOT NULL.
         */
        public final static Property CteatTime = new Property(4, long.class, "cteatTime", false, "CTEAT_TIME");
    }


    public RelationShipEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RelationShipEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two text id columns other than ID may hold NULL; BINDED and CTEAT_TIME are NOT
        // NULL, which bindValues satisfies by always binding them.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_SHIP_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"PATENT_ID\" TEXT," + // 1: patent_id
                "\"STUDENT_ID\" TEXT," + // 2: student_id
                "\"BINDED\" INTEGER NOT NULL," + // 3: binded
                "\"CTEAT_TIME\" INTEGER NOT NULL);"); // 4: cteatTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_SHIP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationShipEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // Optional fields are bound only when non-null; after clearBindings an unbound parameter
        // is stored as NULL.
        String patent_id = entity.getPatent_id();
        if (patent_id != null) {
            stmt.bindString(2, patent_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(3, student_id);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(4, entity.getBinded() ? 1L: 0L);
        stmt.bindLong(5, entity.getCteatTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationShipEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String patent_id = entity.getPatent_id();
        if (patent_id != null) {
            stmt.bindString(2, patent_id);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(3, student_id);
        }
        stmt.bindLong(4, entity.getBinded() ? 1L: 0L);
        stmt.bindLong(5, entity.getCteatTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RelationShipEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which here matches column order: a row ("a",
        // NULL, "s", 1, 42) read at offset 0 gives id "a", patent_id null, student_id "s", binded
        // true and cteatTime 42.
        RelationShipEntity entity = new RelationShipEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // patent_id,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // student_id,
            cursor.getShort(offset + 3) != 0, // binded,
            cursor.getLong(offset + 4) // cteatTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RelationShipEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPatent_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudent_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value reads as true, so a row holding 2 gives binded true just like
        // 1.
        entity.setBinded(cursor.getShort(offset + 3) != 0);
        entity.setCteatTime(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(RelationShipEntity entity, long rowId) {
        // The caller-set id stays the key; rowId plays no part.
        return entity.getId();
    }
    
    @Override
    public String getKey(RelationShipEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RelationShipEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
