/*
 * Records a course, opens its first local row in the web player, and presses upload or delete
 * there. In both cases the player finishes, and its result code is handed back to the tab's
 * activity with receiveResult against the same intent, since activities built separately pass no
 * results by themselves. The checks then look at the local database row, the stub server's store
 * read through MicroArea, the course folder and zip, and the tab's local and cloud lists.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.player.views.MicroWebPlayActivity;
import com.brasavia.stubserver.MicroArea;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** From the player, a local micro course is uploaded to the cloud, or deleted. */
public class UploadCourseTest extends AsTeacher {
    @Test
    public void uploadedCourseIsMarkedAndTheCloudListShowsIt() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse();
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        Intent toPlayer = openFirstRow(tab);
        MicroWebPlayActivity player = Robolectric.buildActivity(MicroWebPlayActivity.class, toPlayer).setup().get();
        // The player is already finishing right after the click, while the local row reaches
        // status 3 only later, so that status is waited for below.
        player.findViewById(R.id.tv_micro_upload).performClick();
        assertTrue(player.isFinishing());
        shadowOf(tab.getActivity()).receiveResult(toPlayer, shadowOf(player).getResultCode(), null);

        Map<Integer, MicroArea.Micro> cloud = MicroArea.rows(store);
        Screens.waitUntil(() -> DBUtil.daoSession.getMicroCourseModelDao().load(course.localId).status == 3);
        assertEquals(1, cloud.size());
        MicroArea.Micro uploaded = cloud.values().iterator().next();
        assertEquals(course.title, uploaded.title);
        assertEquals(1, uploaded.status);
        // The object stored under the cloud row's file1 must hold exactly the bytes of the local
        // zip.
        assertArrayEquals(Files.readAllBytes(new File(course.localPath + ".zip").toPath()),
                store.object(uploaded.file1).bytes);
        // Once uploaded, the local row's id holds the cloud row's numeric id as a string.
        assertEquals(String.valueOf(uploaded.id), DBUtil.daoSession.getMicroCourseModelDao().load(course.localId).id);
        RecyclerView localRows = ((EasyRecyclerView) tab.getView().findViewById(R.id.recycle_view_micro_local)).getRecyclerView();
        // idle() lets the list rebind, so the first row's uploaded mark is visible.
        idle();
        assertEquals(View.VISIBLE, localRows.getChildAt(0).findViewById(R.id.iv_uploaded).getVisibility());

        // The cloud indicator switches the tab to its cloud list, which must come to show the
        // course title.
        tab.getView().findViewById(R.id.lin_indicator_cloud).performClick();
        idle();
        View cloudList = tab.getView().findViewById(R.id.recycle_view_micro_cloud);
        assertTrue(Screens.waitUntil(() -> Screens.texts(cloudList).contains(course.title)));
    }

    @Test
    public void deletedCourseLeavesNoRowAndNoFiles() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse();
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        Intent toPlayer = openFirstRow(tab);
        MicroWebPlayActivity player = Robolectric.buildActivity(MicroWebPlayActivity.class, toPlayer).setup().get();
        // Delete opens a confirmation fragment tagged "course_local_delete"; idle() lets it be
        // added before its affirm button is clicked.
        player.findViewById(R.id.tv_micro_delete).performClick();
        idle();
        player.getSupportFragmentManager().findFragmentByTag("course_local_delete").getView()
                .findViewById(R.id.tv_affirm_operation).performClick();
        assertTrue(player.isFinishing());
        shadowOf(tab.getActivity()).receiveResult(toPlayer, shadowOf(player).getResultCode(), null);
        idle();

        // After the result is handed back, the database holds no rows, the folder and the zip are
        // both gone, and the local list is empty.
        assertEquals(0, DBUtil.daoSession.getMicroCourseModelDao().count());
        assertTrue(!new File(course.localPath).exists() && !new File(course.localPath + ".zip").exists());
        EasyRecyclerView list = tab.getView().findViewById(R.id.recycle_view_micro_local);
        assertEquals(0, Screens.count(list));
    }

    /**
     * Returns the player intent without building the player, so each test builds it itself and
     * later hands the result back against this same intent.
     */
    private static Intent openFirstRow(MicroCourseFragment tab) throws InterruptedException {
        RecyclerView rows = ((EasyRecyclerView) tab.getView().findViewById(R.id.recycle_view_micro_local)).getRecyclerView();
        Screens.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        return shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
    }
}
