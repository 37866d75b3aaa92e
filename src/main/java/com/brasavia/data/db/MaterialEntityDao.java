/*
 * Maps MaterialEntity objects to rows of the MATERIAL_ENTITY SQLite table for greenDAO. Properties
 * lists the nine columns, createTable and dropTable manage the table, bindValues writes an entity
 * into a prepared statement, and readKey and the readEntity methods turn a cursor row back into a
 * key or an entity. One column order binds them all: ordinal n in Properties is column n in the
 * CREATE statement, cursor offset + n when reading, and bind index n + 1 when writing. The key is
 * the entity's own int id.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.entity.MaterialEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATERIAL_ENTITY".
*/
public class MaterialEntityDao extends AbstractDao<MaterialEntity, Integer> {

    public static final String TABLENAME = "MATERIAL_ENTITY";

    /**
     * Properties of entity MaterialEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the primary key, and its int type means a row never has a null key.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property IsDownloaded = new Property(2, boolean.class, "isDownloaded", false, "IS_DOWNLOADED");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property FileExt = new Property(5, String.class, "fileExt", false, "FILE_EXT");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Progress = new Property(7, int.class, "progress", false, "PROGRESS");
        public final static Property ZipUrl = new Property(8, String.class, "zipUrl", false, "ZIP_URL");
    }


    public MaterialEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed when the clause sits before the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and String fields get nullable TEXT, matching
        // bindValues, which leaves null strings unbound so they store as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_ENTITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMG_URL\" TEXT," + // 1: imgUrl
                "\"IS_DOWNLOADED\" INTEGER NOT NULL ," + // 2: isDownloaded
                "\"NAME\" TEXT," + // 3: name
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"FILE_EXT\" TEXT," + // 5: fileExt
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"PROGRESS\" INTEGER NOT NULL ," + // 7: progress
                "\"ZIP_URL\" TEXT);"); // 8: zipUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialEntity entity) {
        // Clearing first is needed because null strings are skipped rather than bound: without it,
        // a reused statement that held imgUrl from the previous entity would write that value
        // again instead of NULL.
        stmt.clearBindings();
        // Bind indexes are one-based, so column ordinal 0 binds at 1 and zipUrl, ordinal 8, binds
        // at 9.
        stmt.bindLong(1, entity.getId());
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        // SQLite has no boolean type; true is stored as 1 and false as 0, and readEntity treats
        // any non-zero value as true.
        stmt.bindLong(3, entity.getIsDownloaded() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(6, fileExt);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getProgress());
 
        String zipUrl = entity.getZipUrl();
        if (zipUrl != null) {
            stmt.bindString(9, zipUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        stmt.bindLong(3, entity.getIsDownloaded() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(6, fileExt);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getProgress());
 
        String zipUrl = entity.getZipUrl();
        if (zipUrl != null) {
            stmt.bindString(9, zipUrl);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is the first column, hence offset + 0; offset lets the base class read rows
        // where this entity's columns start after others.
        return cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MaterialEntity readEntity(Cursor cursor, int offset) {
        // Null checks apply only to the TEXT columns; the NOT NULL integer columns are read
        // directly into primitives.
        MaterialEntity entity = new MaterialEntity( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgUrl
            cursor.getShort(offset + 2) != 0, // isDownloaded
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileExt
            cursor.getInt(offset + 6), // type
            cursor.getInt(offset + 7), // progress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // zipUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaterialEntity entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor form, so
        // the instance held in the identity scope can be reused.
        entity.setId(cursor.getInt(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsDownloaded(cursor.getShort(offset + 2) != 0);
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setFileExt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setProgress(cursor.getInt(offset + 7));
        entity.setZipUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(MaterialEntity entity, long rowId) {
        // The id comes from the entity; because an INTEGER PRIMARY KEY column is SQLite's row id,
        // rowId equals it anyway, e.g. inserting id 42 yields rowId 42.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(MaterialEntity entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MaterialEntity entity) {
        // Every call throws; getKey is the way to obtain the int id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run update calls for this entity type.
        return true;
    }
    
}
