package com.brasavia.data.utils;

import android.content.Context;

import com.brasavia.data.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the app's database ("micro_course.db", SCHEMA_VERSION of DaoMaster). Unlike
 * DaoMaster.DevOpenHelper, an upgrade keeps the stored rows: it only creates the tables the older
 * file does not have yet.
 */
public class SqliteOpenHelper extends DaoMaster.OpenHelper {

    public static final String DB_NAME = "micro_course.db";

    public SqliteOpenHelper(Context context) {
        super(context, DB_NAME);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
