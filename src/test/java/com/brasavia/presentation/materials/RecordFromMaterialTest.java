/*
 * Follows a downloaded material into the recorder. The first tap downloads it. The second tap
 * closes the material screen and starts the recorder with the title and the page image paths. The
 * recorder built from that intent shows one page with that path.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/** Tapping a downloaded material opens the recorder on the material's pages. */
public class RecordFromMaterialTest extends AsTeacher {
    @Test
    public void theRecorderOpensWithTheMaterialsPages() throws Exception {
        MaterialSteps.onServer(server, teacher, "杠杆原理");
        MaterialActivity materials = MaterialSteps.openMaterials();
        EasyRecyclerView list = MaterialSteps.list(materials);
        MaterialSteps.tap(list, 0);
        Screens.waitUntil(() -> !DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());

        // Once the material is downloaded, the same row tapped again opens the recorder instead of
        // downloading.
        MaterialSteps.tap(list, 0);
        Screens.waitUntil(materials::isFinishing);

        Intent toRecorder = shadowOf(materials).getNextStartedActivity();
        assertEquals(RecorderMainActivity.class.getName(), toRecorder.getComponent().getClassName());
        assertEquals("杠杆原理", toRecorder.getStringExtra("title"));
        // The single picture yields one page file under temp, and that file is not empty.
        List<String> pages = toRecorder.getStringArrayListExtra("paths");
        assertEquals(1, pages.size());
        assertTrue(pages.get(0).endsWith("temp/0.0.1.png") && new File(pages.get(0)).length() > 0);

        RecorderMainActivity recorder = Robolectric.buildActivity(RecorderMainActivity.class, toRecorder).setup().get();
        Screens.idle();
        // The recorder holds exactly the material's page and uses the path it was given.
        assertEquals("1/1", ((TextView) recorder.findViewById(R.id.tv_pagecount)).getText().toString());
        assertEquals(pages.get(0), recorder.viewModel.mModel.get().getPageModels().get(0).getPagePicPath());
    }
}
