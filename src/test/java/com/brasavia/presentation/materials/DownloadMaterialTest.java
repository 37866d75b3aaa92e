/*
 * Checks downloading from the cloud list. A tapped row saves the server's file to the device and
 * records it in the local material table with the server's id, the name and the teacher's id. The
 * row then shows the downloaded mark, both now and when the list is opened again. A material the
 * server could not convert is refused with a message, and nothing is saved.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.stubserver.MaterialArea;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** A tapped cloud material is downloaded, kept in the local table and marked downloaded. */
public class DownloadMaterialTest extends AsTeacher {
    @Test
    public void aTappedMaterialIsDownloadedAndStaysMarked() throws Exception {
        MaterialArea.Material onServer = MaterialSteps.onServer(server, teacher, "光的折射");
        EasyRecyclerView list = MaterialSteps.list(MaterialSteps.openMaterials());

        MaterialSteps.tap(list, 0);
        // The download runs in the background, so the test waits until the local table has a row.
        Screens.waitUntil(() -> !DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());

        MaterialModel saved = DBUtil.daoSession.getMaterialModelDao().loadAll().get(0);
        assertEquals(onServer.id, saved.id);
        assertEquals("光的折射", saved.name);
        // The local table keeps the user id as text.
        assertEquals(String.valueOf(teacher), saved.userId);
        // The saved file holds exactly the bytes of the zip object the server keeps for the
        // material.
        assertArrayEquals(store.object(onServer.zip).bytes, Files.readAllBytes(new File(saved.localPath).toPath()));
        assertEquals(View.VISIBLE, MaterialSteps.row(list, 0).findViewById(R.id.iv_downloaded).getVisibility());

        // opened again, the cloud list marks it from the local table
        EasyRecyclerView again = MaterialSteps.list(MaterialSteps.openMaterials());
        assertEquals(View.VISIBLE, MaterialSteps.row(again, 0).findViewById(R.id.iv_downloaded).getVisibility());
    }

    @Test
    public void aDownloadedMaterialIsNotLeftOpen() throws Exception {
        MaterialModel saved = MaterialSteps.downloaded(server, teacher, "光的折射");
        assertFalse(heldOpen(new File(saved.localPath)));
    }

    @Test
    public void aMaterialWhoseConversionFailedIsNotDownloaded() throws Exception {
        // A .doc of plain bytes, the material whose conversion the test expects to have failed.
        MaterialArea.upload(server.server(), teacher, "教案", "aliba/resources/1/f.doc",
                "not converted".getBytes());
        EasyRecyclerView list = MaterialSteps.list(MaterialSteps.openMaterials());

        MaterialSteps.tap(list, 0);

        // The tap shows 文件转换失败！, and no row is saved or marked.
        assertNotNull(Screens.withText(list.getRootView(), "文件转换失败！"));
        assertTrue(DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());
        assertEquals(View.GONE, MaterialSteps.row(list, 0).findViewById(R.id.iv_downloaded).getVisibility());
    }
}
