/*
 * Persists MaterialModel records through greenDAO's AbstractDao in a fourteen-column SQLite table
 * keyed by the caller's text id. Text fields may be NULL, while the int, long and boolean fields
 * are NOT NULL columns that are always bound. bindValues turns an entity into statement parameters
 * 1 to 14, the two readEntity overloads turn a cursor row starting at a given offset back into
 * fields in the same order, and the key methods expose id as the entity's key.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.models.MaterialModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATERIAL_MODEL".
*/
public class MaterialModelDao extends AbstractDao<MaterialModel, String> {

    public static final String TABLENAME = "MATERIAL_MODEL";

    /**
     * Properties of entity MaterialModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The text id sits in a column named _id; being TEXT, it is not an integer rowid alias.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property FileExt = new Property(2, String.class, "fileExt", false, "FILE_EXT");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ZipUrl = new Property(4, String.class, "zipUrl", false, "ZIP_URL");
        /**
         * Primitive properties, ordinals 5 to 8, 10, 11 and 13, map to NOT NULL INTEGER columns
         * since a Java primitive cannot be null.
         */
        public final static Property PageCount = new Property(5, int.class, "pageCount", false, "PAGE_COUNT");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        /**
         * A boolean is stored as INTEGER 1 or 0.
         */
        public final static Property IsDownloaded = new Property(8, boolean.class, "isDownloaded", false, "IS_DOWNLOADED");
        public final static Property LocalPath = new Property(9, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * The field name is used as written, so its column becomes IS_CONVERTED.
         */
        public final static Property Is_converted = new Property(10, int.class, "is_converted", false, "IS_CONVERTED");
        public final static Property Progress = new Property(11, int.class, "progress", false, "PROGRESS");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(13, long.class, "createTime", false, "CREATE_TIME");
    }


    public MaterialModelDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialModelDao(DaoConfig config, DaoSession daoSession) {
        // The session form ties the DAO to a DaoSession; both constructors only pass their
        // arguments on to AbstractDao.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets createTable run on a database that already has the table without an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indexes below, which
        // are ordinal plus one.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_MODEL\" (" + //
                "\"_id\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FILE_EXT\" TEXT," + // 2: fileExt
                "\"IMG_URL\" TEXT," + // 3: imgUrl
                "\"ZIP_URL\" TEXT," + // 4: zipUrl
                "\"PAGE_COUNT\" INTEGER NOT NULL," + // 5: pageCount
                "\"TYPE\" INTEGER NOT NULL," + // 6: type
                "\"STATUS\" INTEGER NOT NULL," + // 7: status
                "\"IS_DOWNLOADED\" INTEGER NOT NULL," + // 8: isDownloaded
                "\"LOCAL_PATH\" TEXT," + // 9: localPath
                "\"IS_CONVERTED\" INTEGER NOT NULL," + // 10: is_converted
                "\"PROGRESS\" INTEGER NOT NULL," + // 11: progress
                "\"USER_ID\" TEXT," + // 12: userId
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 13: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists turns dropping a missing table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialModel entity) {
        // Clearing first keeps parameters from a previous entity on a reused statement out of this
        // row.
        stmt.clearBindings();
 
        String id = entity.getId();
        // Strings are bound only when non-null; an unbound parameter is written as NULL. A null id
        // fails the NOT NULL key.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(3, fileExt);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
 
        String zipUrl = entity.getZipUrl();
        if (zipUrl != null) {
            stmt.bindString(5, zipUrl);
        }
        // Primitives are bound unconditionally; an int never set goes in as 0.
        stmt.bindLong(6, entity.getPageCount());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getStatus());
        // true becomes 1 and false 0, matching the getShort != 0 read below.
        stmt.bindLong(9, entity.getIsDownloaded() ? 1L: 0L);
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
        // is_converted and progress are bound at 11 and 12 even when they are 0.
        stmt.bindLong(11, entity.getIs_converted());
        stmt.bindLong(12, entity.getProgress());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
        // createTime is a long, so it is bound in full with bindLong.
        stmt.bindLong(14, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialModel entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // the two must stay identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(3, fileExt);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
 
        String zipUrl = entity.getZipUrl();
        if (zipUrl != null) {
            stmt.bindString(5, zipUrl);
        }
        stmt.bindLong(6, entity.getPageCount());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getIsDownloaded() ? 1L: 0L);
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
        stmt.bindLong(11, entity.getIs_converted());
        stmt.bindLong(12, entity.getProgress());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
        stmt.bindLong(14, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the id at offset + 0 as the key, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MaterialModel readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal; with offset 0, pageCount comes from column
        // 5 and createTime from column 13. Text columns go through isNull so NULL becomes null,
        // while NOT NULL numeric columns are read directly.
        MaterialModel entity = new MaterialModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileExt,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // zipUrl,
            cursor.getInt(offset + 5), // pageCount,
            cursor.getInt(offset + 6), // type,
            cursor.getInt(offset + 7), // status,
            cursor.getShort(offset + 8) != 0, // isDownloaded,
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // localPath,
            cursor.getInt(offset + 10), // is_converted,
            cursor.getInt(offset + 11), // progress,
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId,
            cursor.getLong(offset + 13) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaterialModel entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the constructor's column
        // order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileExt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setZipUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPageCount(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        // Any non-zero stored value reads back as true; 1 and 0 are what bindValues writes.
        entity.setIsDownloaded(cursor.getShort(offset + 8) != 0);
        entity.setLocalPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_converted(cursor.getInt(offset + 10));
        entity.setProgress(cursor.getInt(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.getLong(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MaterialModel entity, long rowId) {
        // The key is the id set before insert; rowId plays no part.
        return entity.getId();
    }
    
    @Override
    public String getKey(MaterialModel entity) {
        if(entity != null) {
            // A null entity gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialModel entity) {
        // Only a non-null id counts as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of stored rows matched by id.
        return true;
    }
    
}
