/*
 * Persists PressEntity rows in the PRESS_ENTITY table, whose only column is the TEXT primary key
 * ID. greenDAO's AbstractDao calls bindValues to fill insert and update statements, the read
 * methods to turn cursor rows into entities, and the key methods to track each instance by its id.
 * The schema methods are static and take the Database directly, so they can run before any DAO is
 * built.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.entity.PressEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRESS_ENTITY".
*/
public class PressEntityDao extends AbstractDao<PressEntity, String> {

    public static final String TABLENAME = "PRESS_ENTITY";

    /**
     * Properties of entity PressEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public PressEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PressEntityDao(DaoConfig config, DaoSession daoSession) {
        // This form passes the session through to AbstractDao; the one-argument constructor does
        // not take one.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRESS_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PressEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must bind the
     * same parameters in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PressEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so a row read at offset
        // 3 takes its key from column 3; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PressEntity readEntity(Cursor cursor, int offset) {
        PressEntity entity = new PressEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PressEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PressEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(PressEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PressEntity entity) {
        // Assumes a non-null entity; a PressEntity with a null id reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
