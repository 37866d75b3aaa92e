/*
 * These tests drive the material rename flow in Robolectric. Each test seeds a material, opens a
 * list screen and picks "重命名" from the first row's menu. It then either completes or cancels the
 * rename screen that the list started for a result. Cloud materials are checked against the stub
 * server's record and local ones against the database row. Both kinds are also checked against the
 * names the list shows. The shared rename helper checks that the field starts on "旧讲义", so it only
 * fits materials seeded under that name.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.brasavia.presentation.modules.main.views.views.MaterialRenameActivity;
import com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity;
import com.brasavia.stubserver.MaterialArea;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/** Renaming a material in the cloud list (on the server) and in the local list (on the device). */
public class RenameMaterialTest extends AsTeacher {
    @Test
    public void aCloudMaterialIsRenamedOnTheServer() throws Exception {
        // The test reads material.title after the rename, so it depends on this record being the
        // one the server side changes.
        MaterialArea.Material material = MaterialSteps.onServer(server, teacher, "旧讲义");
        MaterialActivity materials = MaterialSteps.openMaterials();
        EasyRecyclerView list = MaterialSteps.list(materials);

        rename(materials, list, "新讲义");

        // Waiting on the list first gives the save and the reload time to finish. The asserts
        // after it then check the stored title, and the singleton list shows the old row was
        // replaced rather than joined.
        Screens.waitUntil(() -> MaterialSteps.names(list).contains("新讲义"));
        assertEquals("新讲义", material.title);
        assertEquals(Collections.singletonList("新讲义"), MaterialSteps.names(list));
    }

    @Test
    public void aCancelledRenameChangesNothing() throws Exception {
        MaterialArea.Material material = MaterialSteps.onServer(server, teacher, "旧讲义");
        MaterialActivity materials = MaterialSteps.openMaterials();
        EasyRecyclerView list = MaterialSteps.list(materials);

        MaterialSteps.more(list, 0, "重命名");
        // The menu item starts the rename screen for a result. Its intent is taken only so the
        // cancel can be delivered against that same request.
        Intent toRename = shadowOf(materials).getNextStartedActivityForResult().intent;
        // The cancel carries no data intent, and the title must stay as it was.
        shadowOf(materials).receiveResult(toRename, Activity.RESULT_CANCELED, null);
        // Runs queued main-looper work so any reaction to the result has happened before the
        // asserts.
        Screens.idle();

        assertEquals("旧讲义", material.title);
        assertEquals(Collections.singletonList("旧讲义"), MaterialSteps.names(list));
    }

    @Test
    public void aLocalMaterialIsRenamedOnTheDevice() throws Exception {
        // kept.id is used afterwards to read the stored row back.
        MaterialModel kept = MaterialSteps.downloaded(server, teacher, "旧讲义");
        SelectMaterialActivity local = MaterialSteps.openLocal();
        EasyRecyclerView list = MaterialSteps.list(local);

        rename(local, list, "新讲义");

        Screens.waitUntil(() -> MaterialSteps.names(list).contains("新讲义"));
        // Reads the name through the DAO by kept.id rather than from the seeded object.
        assertEquals("新讲义", DBUtil.daoSession.getMaterialModelDao().load(kept.id).name);
        assertEquals(Collections.singletonList("新讲义"), MaterialSteps.names(list));
    }

    /** A name holding a space opens a whole rename screen, the name shown without the space it may not hold. */
    @Test
    public void aNameWithASpaceOpensWithoutIt() throws Exception {
        MaterialSteps.onServer(server, teacher, "光的 折射");
        MaterialActivity materials = MaterialSteps.openMaterials();

        MaterialSteps.more(MaterialSteps.list(materials), 0, "重命名");
        Intent toRename = shadowOf(materials).getNextStartedActivityForResult().intent;
        // The rename screen is built from the very intent the list started, so it sees the extras
        // the list put on it.
        MaterialRenameActivity rename = Robolectric.buildActivity(MaterialRenameActivity.class, toRename).setup().get();

        // Screens.texts gives the screen's texts in order. The name field shows "光的折射" without the
        // space, and the last entry is compared as its literal characters, backslash included.
        assertEquals(Arrays.asList("重命名", "保存", "光的折射", "4\\30"), Screens.texts(rename));
    }

    /** The first row's "更多", "重命名", the new name typed and saved, the result handed back. */
    private static void rename(Activity screen, EasyRecyclerView list, String name) {
        MaterialSteps.more(list, 0, "重命名");
        Intent toRename = shadowOf(screen).getNextStartedActivityForResult().intent;
        MaterialRenameActivity rename = Robolectric.buildActivity(MaterialRenameActivity.class, toRename).setup().get();
        // This precondition ties the helper to materials seeded as "旧讲义".
        assertEquals("旧讲义", rename.viewDatabinding.etMaterialName.getText().toString());
        rename.viewDatabinding.etMaterialName.setText(name);
        // Save must be clicked before returnResult, which hands the rename screen's outcome back
        // to the list screen under the request behind toRename.
        rename.viewDatabinding.toolbarTitleSave.performClick();
        MaterialSteps.returnResult(screen, toRename, rename);
    }
}
