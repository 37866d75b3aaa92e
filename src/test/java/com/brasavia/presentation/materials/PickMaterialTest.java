/*
 * Follows picking a material while recording. A material is downloaded first. The recorder's add
 * popup then opens the local folder screen for a result. Tapping the material there ends that
 * screen, and its result, handed back to the recorder, adds the material's page after the
 * recorder's own.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** While recording, a downloaded material is picked from the folder and its pages are added. */
public class PickMaterialTest extends AsTeacher {
    @Test
    public void thePickedMaterialsPagesAreAddedToTheRecording() throws Exception {
        MaterialSteps.downloaded(server, teacher, "几何图形");
        RecorderMainActivity recorder = Robolectric.buildActivity(RecorderMainActivity.class).setup().get();
        Screens.idle();

        // The add button opens a popup, whose folder icon starts the local material screen for a
        // result.
        recorder.findViewById(R.id.iv_add).performClick();
        Screens.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_folder).performClick();
        Screens.idle();
        Intent toSelect = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // The folder screen is built from the very intent the recorder sent.
        SelectMaterialActivity select = Robolectric.buildActivity(SelectMaterialActivity.class, toSelect).setup().get();
        EasyRecyclerView list = MaterialSteps.list(select);
        Screens.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList("几何图形"), MaterialSteps.names(list));

        MaterialSteps.tap(list, 0);
        // Tapping a row in this screen ends it with a result.
        Screens.waitUntil(select::isFinishing);
        // Robolectric does not deliver results by itself, so the result is handed to the recorder
        // by hand.
        MaterialSteps.returnResult(recorder, toSelect, select);

        // The one page the recorder starts with plus the picked material's one page give 2/2.
        assertEquals("2/2", ((TextView) recorder.findViewById(R.id.tv_pagecount)).getText().toString());
        assertTrue(recorder.viewModel.mModel.get().getPageModels().get(1).getPagePicPath().endsWith("temp/0.0.1.png"));
    }
}
