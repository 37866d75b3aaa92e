/*
 * Sets up the app's SQLite schema through greenDAO: static helpers create or drop the tables of
 * seventeen DAOs, and the OpenHelper subclasses call them when Android creates or upgrades the
 * database file. A DaoMaster built on an open database registers every DAO class, which fills the
 * inherited config map, and each newSession call hands that map to a fresh DaoSession.
 * newDevSession chains these steps: it opens a writable database through DevOpenHelper, wraps it
 * in a DaoMaster, then starts a session-scoped DaoSession.
 */
package com.brasavia.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to both the open helper and the base master; Android compares it with the version
     * stored in the file and calls onUpgrade when the stored one is lower, e.g. a file at 9 opened
     * with 10.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The DAO list here, in dropAllTables and in registerDaoClasses must name the same DAOs; a
        // DAO left out of registerDaoClasses makes DaoSession's config lookup return null and its
        // clone call throw.
        ChildEntityDao.createTable(db, ifNotExists);
        GradeEntityDao.createTable(db, ifNotExists);
        LoginEntityDao.createTable(db, ifNotExists);
        MaterialEntityDao.createTable(db, ifNotExists);
        ParentEntityDao.createTable(db, ifNotExists);
        PressEntityDao.createTable(db, ifNotExists);
        QuestionLevelEntityDao.createTable(db, ifNotExists);
        QuestionTypeEntityDao.createTable(db, ifNotExists);
        Question_sourceEntityDao.createTable(db, ifNotExists);
        RelationShipEntityDao.createTable(db, ifNotExists);
        RoomEntityDao.createTable(db, ifNotExists);
        SchoolEntityDao.createTable(db, ifNotExists);
        StudySectionEntityDao.createTable(db, ifNotExists);
        SubjectEntityDao.createTable(db, ifNotExists);
        LocalFileBeanDao.createTable(db, ifNotExists);
        MaterialModelDao.createTable(db, ifNotExists);
        MicroCourseModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChildEntityDao.dropTable(db, ifExists);
        GradeEntityDao.dropTable(db, ifExists);
        LoginEntityDao.dropTable(db, ifExists);
        MaterialEntityDao.dropTable(db, ifExists);
        ParentEntityDao.dropTable(db, ifExists);
        PressEntityDao.dropTable(db, ifExists);
        QuestionLevelEntityDao.dropTable(db, ifExists);
        QuestionTypeEntityDao.dropTable(db, ifExists);
        Question_sourceEntityDao.dropTable(db, ifExists);
        RelationShipEntityDao.dropTable(db, ifExists);
        RoomEntityDao.dropTable(db, ifExists);
        SchoolEntityDao.dropTable(db, ifExists);
        StudySectionEntityDao.dropTable(db, ifExists);
        SubjectEntityDao.dropTable(db, ifExists);
        LocalFileBeanDao.dropTable(db, ifExists);
        MaterialModelDao.dropTable(db, ifExists);
        MicroCourseModelDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because onCreate only runs on a file with no tables, or right after
            // dropAllTables; an existing table would make CREATE TABLE fail.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS tolerates tables absent from the old schema; every stored row is
            // discarded, and onCreate then rebuilds the tables empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run in the constructor: newSession reads daoConfigMap, which stays empty until each
        // DAO class is registered.
        registerDaoClasses();
    }

    @Override
    public DaoSession newSession() {
        // Session scope gives the new session its own entity cache, so repeated loads of one key
        // return the same object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    private void registerDaoClasses() {
        registerDaoClass(ChildEntityDao.class);
        registerDaoClass(GradeEntityDao.class);
        registerDaoClass(LoginEntityDao.class);
        registerDaoClass(MaterialEntityDao.class);
        registerDaoClass(ParentEntityDao.class);
        registerDaoClass(PressEntityDao.class);
        registerDaoClass(QuestionLevelEntityDao.class);
        registerDaoClass(QuestionTypeEntityDao.class);
        registerDaoClass(Question_sourceEntityDao.class);
        registerDaoClass(RelationShipEntityDao.class);
        registerDaoClass(RoomEntityDao.class);
        registerDaoClass(SchoolEntityDao.class);
        registerDaoClass(StudySectionEntityDao.class);
        registerDaoClass(SubjectEntityDao.class);
        registerDaoClass(LocalFileBeanDao.class);
        registerDaoClass(MaterialModelDao.class);
        registerDaoClass(MicroCourseModelDao.class);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb triggers onCreate or onUpgrade as needed, and with DevOpenHelper a schema
        // version change empties the database; each call opens a new helper and builds a new
        // master.
        Database db = new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
