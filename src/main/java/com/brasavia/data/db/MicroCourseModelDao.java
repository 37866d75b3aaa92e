/*
 * Persists MicroCourseModel records in an eighteen-column SQLite table through greenDAO's
 * AbstractDao. Unlike the text-keyed tables, the key here is a Long localId stored in an
 * autoincrement integer _id column, while the text id is an ordinary nullable column. bindValues
 * writes parameters 1 to 18, readEntity reads them back from a cursor row at a given offset, and
 * after an insert updateKeyAfterInsert copies SQLite's new row id into localId, so an entity
 * inserted without a key comes back keyed.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.models.MicroCourseModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MICRO_COURSE_MODEL".
*/
public class MicroCourseModelDao extends AbstractDao<MicroCourseModel, Long> {

    public static final String TABLENAME = "MICRO_COURSE_MODEL";

    /**
     * Properties of entity MicroCourseModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long so it can be null before the first insert; it is stored in _id.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        /**
         * The text id has no uniqueness or NOT NULL rule, so several rows may share it or lack it.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * time_long, date, time and createdAt are all stored as text, unlike createTime, which is
         * a NOT NULL integer.
         */
        public final static Property Time_long = new Property(3, String.class, "time_long", false, "TIME_LONG");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property CreatedAt = new Property(6, String.class, "createdAt", false, "CREATED_AT");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FileUrl = new Property(8, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Img = new Property(9, String.class, "img", false, "IMG");
        public final static Property Path = new Property(10, String.class, "path", false, "PATH");
        public final static Property LocalPath = new Property(11, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        /**
         * status, downloadStatus and progress are separate int columns, each NOT NULL.
         */
        public final static Property DownloadStatus = new Property(13, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property Progress = new Property(14, int.class, "progress", false, "PROGRESS");
        public final static Property IsDownloaded = new Property(15, boolean.class, "isDownloaded", false, "IS_DOWNLOADED");
        /**
         * file_size is stored as text, not as a number.
         */
        public final static Property File_size = new Property(16, String.class, "file_size", false, "FILE_SIZE");
        public final static Property UserId = new Property(17, String.class, "userId", false, "USER_ID");
    }


    public MicroCourseModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass the config, and optionally the session, on to AbstractDao.
     */
    public MicroCourseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left as it is rather than raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so it is the rowid and SQLite assigns
        // it when left NULL, never reusing a number taken by a deleted row. Column order must
        // match the Properties ordinals: bind index is ordinal plus one, cursor column is offset
        // plus ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"MICRO_COURSE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: localId
                "\"ID\" TEXT," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"TIME_LONG\" TEXT," + // 3: time_long
                "\"DATE\" TEXT," + // 4: date
                "\"TIME\" TEXT," + // 5: time
                "\"CREATED_AT\" TEXT," + // 6: createdAt
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 7: createTime
                "\"FILE_URL\" TEXT," + // 8: fileUrl
                "\"IMG\" TEXT," + // 9: img
                "\"PATH\" TEXT," + // 10: path
                "\"LOCAL_PATH\" TEXT," + // 11: localPath
                "\"STATUS\" INTEGER NOT NULL," + // 12: status
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL," + // 13: downloadStatus
                "\"PROGRESS\" INTEGER NOT NULL," + // 14: progress
                "\"IS_DOWNLOADED\" INTEGER NOT NULL," + // 15: isDownloaded
                "\"FILE_SIZE\" TEXT," + // 16: file_size
                "\"USER_ID\" TEXT);"); // 17: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only this table; with ifExists a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MICRO_COURSE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MicroCourseModel entity) {
        // Clearing first stops a value from an earlier entity on a reused statement from showing
        // up in this row.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        // A null localId leaves index 1 unbound, so SQLite fills _id with a new row id; a set
        // localId inserts or matches that exact row.
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String id = entity.getId();
        // Each text field is bound only when non-null; an unbound parameter is stored as NULL.
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String time_long = entity.getTime_long();
        if (time_long != null) {
            stmt.bindString(4, time_long);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(7, createdAt);
        }
        // createTime is a primitive long and is always bound, 0 if never set.
        stmt.bindLong(8, entity.getCreateTime());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(9, fileUrl);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(12, localPath);
        }
        // The three int fields are always bound, since their columns are NOT NULL.
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getDownloadStatus());
        stmt.bindLong(15, entity.getProgress());
        // isDownloaded goes in as 1 or 0.
        stmt.bindLong(16, entity.getIsDownloaded() ? 1L: 0L);
 
        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(17, file_size);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MicroCourseModel entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; any change to
        // one must be made in both.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String time_long = entity.getTime_long();
        if (time_long != null) {
            stmt.bindString(4, time_long);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(7, createdAt);
        }
        stmt.bindLong(8, entity.getCreateTime());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(9, fileUrl);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(12, localPath);
        }
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getDownloadStatus());
        stmt.bindLong(15, entity.getProgress());
        stmt.bindLong(16, entity.getIsDownloaded() ? 1L: 0L);
 
        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(17, file_size);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with getLong from offset + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MicroCourseModel readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset to offset + 17 in Properties order; with offset 0,
        // createTime comes from column 7 and isDownloaded from column 15. Nullable columns pass
        // through isNull, NOT NULL ones are read directly.
        MicroCourseModel entity = new MicroCourseModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time_long,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date,
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdAt,
            cursor.getLong(offset + 7), // createTime,
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileUrl,
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // img,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // path,
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // localPath,
            cursor.getInt(offset + 12), // status,
            cursor.getInt(offset + 13), // downloadStatus,
            cursor.getInt(offset + 14), // progress,
            cursor.getShort(offset + 15) != 0, // isDownloaded,
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // file_size,
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MicroCourseModel entity, int offset) {
        // Refreshes an existing instance from the row, field by field, in the constructor's order.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_long(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setFileUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocalPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setDownloadStatus(cursor.getInt(offset + 13));
        entity.setProgress(cursor.getInt(offset + 14));
        // A stored value other than 0 reads as true.
        entity.setIsDownloaded(cursor.getShort(offset + 15) != 0);
        entity.setFile_size(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MicroCourseModel entity, long rowId) {
        // Writes the new row id back into the entity, so after inserting with a null localId, say
        // as row 7, localId becomes 7 and 7 is returned as the key.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MicroCourseModel entity) {
        if(entity != null) {
            // The key is localId, not the text id; a null entity gives a null key.
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MicroCourseModel entity) {
        // True only once localId is set, either by the caller or after an insert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored rows of this type may be updated by their localId.
        return true;
    }
    
}
