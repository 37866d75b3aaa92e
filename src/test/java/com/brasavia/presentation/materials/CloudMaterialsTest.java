/*
 * Checks the cloud material list. Materials uploaded to the stub server for the teacher come back
 * newest first. The list pages through them with a load-more footer until a page comes back empty.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;

import java.util.Arrays;

/** A teacher opens the teaching materials from the micro-course tab and pages through them. */
public class CloudMaterialsTest extends AsTeacher {
    @Test
    public void theListShowsTheTeachersMaterialsNewestFirst() throws Exception {
        MaterialSteps.onServer(server, teacher, "第一课");
        // Uploaded in this order, so the second must be listed first.
        MaterialSteps.onServer(server, teacher, "第二课");

        EasyRecyclerView list = MaterialSteps.list(MaterialSteps.openMaterials());

        assertEquals(Arrays.asList("第二课", "第一课"), MaterialSteps.names(list));
        View first = MaterialSteps.row(list, 0);
        // onServer uploads one picture, so the row shows 1页, and the downloaded mark stays hidden
        // until a download.
        assertEquals("1页", ((android.widget.TextView) first.findViewById(R.id.tv_page_count)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_downloaded).getVisibility());
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        // Thirteen materials, one more than the first page holds, so exactly one spills onto page
        // 2.
        for (int i = 1; i <= 13; i++) {
            MaterialSteps.onServer(server, teacher, "资料" + i);
        }
        MaterialActivity materials = MaterialSteps.openMaterials();
        EasyRecyclerView list = MaterialSteps.list(materials);
        // 12 rows and the load-more footer; showing the footer asks for page 2
        assertEquals(13, list.getRecyclerView().getAdapter().getItemCount());
        MaterialSteps.row(list, 12);
        // Page 2 adds its one row, and 13 rows plus the footer make 14.
        Screens.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 14);
        // page 3 is empty: the footer goes for good
        MaterialSteps.row(list, 13);
        Screens.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 13);

        assertEquals(13, MaterialSteps.names(list).size());
        // Newest first: 资料13, uploaded last, tops the list and 资料1 ends it.
        assertEquals("资料13", MaterialSteps.names(list).get(0));
        assertEquals("资料1", MaterialSteps.names(list).get(12));
    }
}
