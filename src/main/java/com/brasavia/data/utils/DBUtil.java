/*
 * Keeps two app-wide stores in static fields. One is a SQLite database wrapped by a DAO master and
 * session, which setupDatabase creates. The other is a SnappyDB key-value store named "cache" that
 * holds Serializable objects. Each cache method opens the store if needed, does one get or put,
 * and closes it in a finally block, so sDB is null again after every call. A SnappydbException is
 * printed and swallowed; the getters then return null.
 */
package com.brasavia.data.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brasavia.data.db.DaoMaster;
import com.brasavia.data.db.DaoSession;
import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.io.Serializable;

/**
 * 缓存数据到数据库
 */
public class DBUtil {

    /**
     * These three static fields stay null until setupDatabase runs, and every caller shares them.
     */
    public static SQLiteDatabase db;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    public static void setupDatabase(Context context) {
        SqliteOpenHelper helper = new SqliteOpenHelper(new DatabaseContext(context));
        db = helper.getWritableDatabase();
        // The master is built over the writable database first, because the session comes from the
        // master.
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * This is the single SnappyDB handle. It is null whenever the store is closed or destroyed,
     * and the cache methods test for that to decide whether to reopen.
     */
    private static DB sDB;

    public static void openSnappydb(Context context) throws SnappydbException {
        sDB = new SnappyDB.Builder(context)
                .name("cache")
                .build();
    }

    /**
     * Clearing the handle after close lets the next cache call reopen the store through its null
     * check.
     */
    public static void closeSnappydb() {
        try {
            if (sDB != null) {
                sDB.close();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroying the store removes every cached entry, unlike closeSnappydb, which keeps the data
     * on disk.
     */
    public static void destroySnappydb() {
        try {
            if (sDB != null) {
                sDB.destroy();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is the class's fully qualified name, the same key saveCache derives from
     * t.getClass().getName(). Because saveCache uses the runtime class, an object saved as a
     * subclass is stored under the subclass name and cannot be read back with the base class.
     */
    public static <T extends Serializable> T getCache(Context context, Class<T> clz) {
        try {
            try {
                if (sDB == null || !sDB.isOpen())
                    openSnappydb(context);
                return sDB.get(clz.getName(), clz);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        } finally {
            // The finally block also runs after the return in the try, so the store is closed once
            // the value has been read.
            closeSnappydb();
        }
        // Reached only after a SnappydbException from opening or reading.
        return null;
    }

    public static <T extends Serializable> T getCacheByKey(Context context, String key, Class<T> clz) {
        try {
            try {
                if (sDB == null || !sDB.isOpen())
                    openSnappydb(context);
                return sDB.get(key, clz);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        } finally {
            closeSnappydb();
        }
        return null;
    }

    /**
     * If t is null, getClass throws a NullPointerException, which is not caught here, but the
     * finally block still closes the store.
     */
    public static <T extends Serializable> void saveCache(Context context, T t) {

        try {
            if (sDB == null || !sDB.isOpen())
                openSnappydb(context);
            sDB.put(t.getClass().getName(), t);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }

    /**
     * The entry is stored under the caller's key, so it is read back with getCacheByKey using the
     * same string.
     */
    public static <T extends Serializable> void saveCacheByKey(Context context, String key, T t) {

        try {
            if (sDB == null)
                openSnappydb(context);
            sDB.put(key, t);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }
}
