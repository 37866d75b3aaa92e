/*
 * Stores LocalFileBean records in a five-column SQLite table keyed by the file's local path,
 * through greenDAO's AbstractDao. Every column is text, the last-modified value included.
 * bindValues writes the five fields by position into a prepared statement, the two readEntity
 * overloads read them back from a cursor in the same order, and getKey, hasKey and
 * updateKeyAfterInsert hand the path to the library as the entity's key.
 */
package com.brasavia.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brasavia.data.db.models.LocalFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_FILE_BEAN".
*/
public class LocalFileBeanDao extends AbstractDao<LocalFileBean, String> {

    public static final String TABLENAME = "LOCAL_FILE_BEAN";

    /**
     * Properties of entity LocalFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The path is the key and lives in a column named _id, but as TEXT, so it is not SQLite's
         * integer rowid alias.
         */
        public final static Property LocalPath = new Property(0, String.class, "localPath", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property FileExt = new Property(2, String.class, "fileExt", false, "FILE_EXT");
        public final static Property Md5 = new Property(3, String.class, "md5", false, "MD5");
        /**
         * Ordinals run 0 to 4; each ordinal is the cursor column past offset and one less than the
         * bind index.
         */
        public final static Property LastModified = new Property(4, String.class, "lastModified", false, "LAST_MODIFIED");
    }


    public LocalFileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is NOT NULL; the other four columns accept NULL, which is how a null field is
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_FILE_BEAN\" (" + //
                "\"_id\" TEXT PRIMARY KEY NOT NULL," + // 0: localPath
                "\"NAME\" TEXT," + // 1: name
                "\"FILE_EXT\" TEXT," + // 2: fileExt
                "\"MD5\" TEXT," + // 3: md5
                "\"LAST_MODIFIED\" TEXT);"); // 4: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalFileBean entity) {
        // Bindings from the last use of the statement are cleared first, so a null field here goes
        // in as NULL rather than an older value.
        stmt.clearBindings();
 
        String localPath = entity.getLocalPath();
        // A null path leaves index 1 unbound; the NOT NULL key then makes the insert fail.
        if (localPath != null) {
            stmt.bindString(1, localPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(3, fileExt);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(4, md5);
        }
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(5, lastModified);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalFileBean entity) {
        stmt.clearBindings();
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(1, localPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(3, fileExt);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(4, md5);
        }
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(5, lastModified);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LocalFileBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 4 in Properties order; with offset 3, for instance,
        // the name comes from column 4. Each isNull check turns a NULL column into a null field.
        LocalFileBean entity = new LocalFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localPath,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileExt,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // md5,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lastModified
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalFileBean entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor form
        // above.
        entity.setLocalPath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileExt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastModified(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LocalFileBean entity, long rowId) {
        // The caller-set path is the key; the rowId SQLite returns is ignored.
        return entity.getLocalPath();
    }
    
    @Override
    public String getKey(LocalFileBean entity) {
        if(entity != null) {
            return entity.getLocalPath();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalFileBean entity) {
        // An entity without a path counts as having no key.
        return entity.getLocalPath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the library update stored rows of this type by their path.
        return true;
    }
    
}
