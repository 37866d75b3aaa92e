package com.brasavia.presentation.materials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.stubserver.MaterialArea;
import com.brasavia.stubserver.StubServerRule;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** J39: a tapped cloud material is downloaded, kept in the local table and marked downloaded. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMaterialTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aTappedMaterialIsDownloadedAndStaysMarked() throws Exception {
        UserBean teacher = MaterialSteps.teacherSignedIn(server);
        MaterialArea.Material onServer = MaterialSteps.onServer(server, teacher, "光的折射");
        EasyRecyclerView list = MaterialSteps.list(MaterialSteps.openMaterials());

        MaterialSteps.tap(list, 0);
        MaterialSteps.waitFor(() -> !DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());

        MaterialModel saved = DBUtil.daoSession.getMaterialModelDao().loadAll().get(0);
        assertEquals(onServer.id, saved.id);
        assertEquals("光的折射", saved.name);
        assertEquals(teacher.id, saved.userId);
        assertArrayEquals(server.server().store().object(onServer.zip).bytes, Files.readAllBytes(new File(saved.localPath).toPath()));
        assertEquals(View.VISIBLE, MaterialSteps.row(list, 0).findViewById(R.id.iv_downloaded).getVisibility());

        // opened again, the cloud list marks it from the local table
        EasyRecyclerView again = MaterialSteps.list(MaterialSteps.openMaterials());
        assertEquals(View.VISIBLE, MaterialSteps.row(again, 0).findViewById(R.id.iv_downloaded).getVisibility());
    }

    @Test
    public void aMaterialWhoseConversionFailedIsNotDownloaded() throws Exception {
        UserBean teacher = MaterialSteps.teacherSignedIn(server);
        MaterialArea.upload(server.server(), Integer.parseInt(teacher.id), "教案", "aliba/resources/1/f.doc",
                "not converted".getBytes());
        EasyRecyclerView list = MaterialSteps.list(MaterialSteps.openMaterials());

        MaterialSteps.tap(list, 0);

        assertTrue(MaterialSteps.shows(list.getRootView(), "文件转换失败！"));
        assertTrue(DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());
        assertEquals(View.GONE, MaterialSteps.row(list, 0).findViewById(R.id.iv_downloaded).getVisibility());
    }
}
