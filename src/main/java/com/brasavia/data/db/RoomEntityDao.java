/*
 * Maps RoomEntity objects to the ROOM_ENTITY table for greenDAO's AbstractDao, with the entity's
 * String id as the only column and the primary key. createTable and dropTable manage the schema.
 * The two bindValues methods write an entity's id into prepared statements. readKey and the
 * readEntity pair rebuild keys and objects from a cursor row, starting at a column offset. Since
 * the key is the caller's own string rather than a SQLite row id, an insert keeps whatever id the
 * entity already carries.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.entity.RoomEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_ENTITY".
*/
public class RoomEntityDao extends AbstractDao<RoomEntity, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "ROOM_ENTITY";

    /**
     * Properties of entity RoomEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column index the read methods add to offset, and true marks it as the
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public RoomEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RoomEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomEntity entity) {
        // Clearing first matters when a statement is reused: a null id would otherwise leave the
        // previous entity's id bound at index 1.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RoomEntity readEntity(Cursor cursor, int offset) {
        RoomEntity entity = new RoomEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(RoomEntity entity, long rowId) {
        // The SQLite rowId is ignored; the key stays the id the caller set before inserting.
        return entity.getId();
    }
    
    @Override
    public String getKey(RoomEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
