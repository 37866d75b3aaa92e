/*
 * Deletes a material through a list's 更多 menu and checks where the material went. From the cloud
 * list, both the server row and the downloaded copy go. From the local list, only the device's
 * table row and file go, and the server keeps its row. Each test first downloads through
 * MaterialSteps.downloaded, which closes the material screen it used.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity;
import com.brasavia.stubserver.MaterialArea;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;

import java.io.File;
import java.util.Collections;

/** Deleting a material from the cloud list (server and device) and from the local list (device). */
public class DeleteMaterialTest extends AsTeacher {
    @Test
    public void aDownloadedCloudMaterialGoesFromTheServerAndTheDevice() throws Exception {
        MaterialSteps.onServer(server, teacher, "保留");
        // Downloaded last, so it is newest and sits at row 0, the row delete acts on; 保留 stays on
        // the server only.
        MaterialModel kept = MaterialSteps.downloaded(server, teacher, "删除");
        MaterialActivity materials = MaterialSteps.openMaterials();
        EasyRecyclerView list = MaterialSteps.list(materials);

        delete(materials, list);

        Screens.waitUntil(() -> MaterialSteps.names(list).size() == 1);
        // Only 保留 is left in the server's rows.
        assertEquals("保留", MaterialArea.rows(store).values().iterator().next().title);
        // The deleted download's table row and file are gone too.
        assertTrue(DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());
        assertFalse(new File(kept.localPath).exists());
        assertEquals(Collections.singletonList("保留"), MaterialSteps.names(list));
    }

    @Test
    public void aLocalMaterialGoesFromTheDeviceOnly() throws Exception {
        MaterialModel kept = MaterialSteps.downloaded(server, teacher, "删除");
        SelectMaterialActivity local = MaterialSteps.openLocal();
        EasyRecyclerView list = MaterialSteps.list(local);

        delete(local, list);

        Screens.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 0);
        assertTrue(DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());
        assertFalse(new File(kept.localPath).exists());
        // The server keeps its row, since the local list deletes on the device only.
        assertEquals(1, MaterialArea.rows(store).size());
    }

    /** The first row's "更多", "删除", then the dialog's "删除". */
    private static void delete(FragmentActivity screen, EasyRecyclerView list) {
        MaterialSteps.more(list, 0, "删除");
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("material_delete");
        dialog.getDialog().findViewById(R.id.tv_affirm_operation).performClick();
        Screens.idle();
    }
}
