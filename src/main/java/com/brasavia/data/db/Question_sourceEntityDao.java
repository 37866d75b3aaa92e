/*
 * Handles Question_sourceEntity persistence for greenDAO against the QUESTION_SOURCE_ENTITY table,
 * which has a single non-null TEXT primary key column. Writes go through bindValues into parameter
 * 1, reads come from cursor column offset+0, and every key method derives its answer from getId.
 * The entity's id is therefore the only value this class moves between objects and the database.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.entity.Question_sourceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_SOURCE_ENTITY".
*/
public class Question_sourceEntityDao extends AbstractDao<Question_sourceEntity, String> {

    public static final String TABLENAME = "QUESTION_SOURCE_ENTITY";

    /**
     * Properties of entity Question_sourceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 ties this property to the first column read at offset+0 and to bind parameter 1;
         * it is the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public Question_sourceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public Question_sourceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint string gives plain CREATE TABLE, which fails if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_SOURCE_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_SOURCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Question_sourceEntity entity) {
        stmt.clearBindings();
 
        // getId is read once and reused, so the null check and the bind see the same value.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Question_sourceEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL value in the key column comes back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Question_sourceEntity readEntity(Cursor cursor, int offset) {
        Question_sourceEntity entity = new Question_sourceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Question_sourceEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Question_sourceEntity entity, long rowId) {
        // rowId is ignored; the String id set before insert stays the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(Question_sourceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Question_sourceEntity entity) {
        // Requires a non-null entity, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update a held entity in place via the three-argument readEntity
        // rather than only creating new ones.
        return true;
    }
    
}
