/*
 * Stores SchoolEntity objects in the SCHOOL_ENTITY table through greenDAO's AbstractDao, keyed by
 * a single text ID column. createTable and dropTable manage the table. The bindValues overloads
 * put the id into insert and update statements, and readKey and readEntity take it back out of a
 * cursor at a given column offset. The key is the entity's own string, so nothing is assigned by
 * the database on insert.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.entity.SchoolEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCHOOL_ENTITY".
*/
public class SchoolEntityDao extends AbstractDao<SchoolEntity, String> {

    public static final String TABLENAME = "SCHOOL_ENTITY";

    /**
     * Properties of entity SchoolEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Bind index 1 in bindValues and cursor column offset + 0 both refer to this column,
         * because SQLite parameter binding is 1-based.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public SchoolEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the one-argument form takes only the config.
     */
    public SchoolEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHOOL_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does nothing rather than raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHOOL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SchoolEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves the parameter NULL after clearBindings, so an insert then fails the NOT
        // NULL primary key.
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SchoolEntity entity) {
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
    public SchoolEntity readEntity(Cursor cursor, int offset) {
        SchoolEntity entity = new SchoolEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SchoolEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SchoolEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(SchoolEntity entity) {
        // Null-safe, unlike hasKey, which calls getId on the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SchoolEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
