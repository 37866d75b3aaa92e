package com.brasavia.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.MaterialModelDao;
import com.brasavia.data.db.MicroCourseModelDao;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.db.models.MicroCourseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBUtilTest {

    private static MicroCourseModel recorded(String title, String userId, long createTime) {
        MicroCourseModel model = new MicroCourseModel();
        model.title = title;
        model.userId = userId;
        model.createTime = createTime;
        model.isDownloaded = true;
        return model;
    }

    @Test
    public void localCoursesAndARenamedMaterialComeBackFromTheDatabaseInTheAppsStorage() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        DBUtil.setupDatabase(app);

        // courses recorded here have no server id yet: each still gets its own row
        MicroCourseModelDao courses = DBUtil.daoSession.getMicroCourseModelDao();
        MicroCourseModel first = recorded("第一课", "7", 1);
        courses.insertOrReplace(first);
        courses.insertOrReplace(recorded("第二课", "7", 2));
        courses.insertOrReplace(recorded("别人的课", "8", 3));
        assertNotNull(first.localId);

        // MaterialVm's rename is raw SQL on the columns NAME and _id
        MaterialModel material = new MaterialModel();
        material.id = "m1";
        material.name = "讲义";
        DBUtil.daoSession.getMaterialModelDao().insertOrReplace(material);
        DBUtil.db.execSQL("update " + DBUtil.daoSession.getMaterialModelDao().getTablename()
                + " set NAME = ? where _id = ?", new Object[]{"新讲义", "m1"});
        DBUtil.daoSession.clear();

        // the local list's query (MicroLocalVm): this user's rows, newest first
        List<String> titles = new ArrayList<>();
        for (MicroCourseModel model : courses.queryBuilder()
                .where(MicroCourseModelDao.Properties.UserId.eq("7"))
                .orderDesc(MicroCourseModelDao.Properties.CreateTime).list()) {
            titles.add(model.title + (model.isDownloaded ? "" : " (not downloaded)"));
        }
        assertEquals(Arrays.asList("第二课", "第一课"), titles);
        assertEquals("新讲义", DBUtil.daoSession.getMaterialModelDao().queryBuilder()
                .where(MaterialModelDao.Properties.Id.eq("m1")).unique().name);
        assertTrue(new File(AppConfig.getInstance().getAPP_STORAGE_DB(), SqliteOpenHelper.DB_NAME).isFile());
    }
}
