/*
 * Inserts 13 courses for the signed-in teacher with createTime 1 to 13, plus one for user "999"
 * with a later time. It then opens the local list and checks ordering, the 12-row page and the
 * second page. The other user's course has the newest time, so it would lead the list if it were
 * shown. Finding 微课13 first shows it was left out.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;

/** The local list holds the signed-in teacher's recordings, newest first, 12 a page. */
public class LocalListTest extends AsTeacher {
    @Test
    public void newestFirstTwelveAPageAndOnlyTheTeachersOwn() throws Exception {
        for (int i = 1; i <= 13; i++) {
            // userId holds the teacher's id as a string, the form the local list must match.
            DBUtil.daoSession.getMicroCourseModelDao().insert(course("微课" + i, String.valueOf(teacher), i));
        }
        DBUtil.daoSession.getMicroCourseModelDao().insert(course("别人的微课", "999", 20));

        EasyRecyclerView list = MicroSteps.openMicroTab().getView().findViewById(R.id.recycle_view_micro_local);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
        Screens.waitUntil(() -> rows.getCount() == 12);
        assertEquals("微课13", ((MicroCourseModel) rows.getItem(0)).title);
        // The first page ends at 微课2, so only 微课1 is left for the second page.
        assertEquals("微课2", ((MicroCourseModel) rows.getItem(11)).title);

        RecyclerView recycler = list.getRecyclerView();
        // Scrolling to the last row makes the list load its next page.
        recycler.scrollToPosition(rows.getItemCount() - 1);
        idle();
        Screens.waitUntil(() -> rows.getCount() == 13);
        assertEquals("微课1", ((MicroCourseModel) rows.getItem(12)).title);
    }

    /**
     * Builds a course row with status 1, a duration derived from createTime (13 gives "00:03") and
     * a localPath that does not exist on the device.
     */
    private static MicroCourseModel course(String title, String userId, long createTime) {
        MicroCourseModel course = new MicroCourseModel();
        course.title = title;
        course.userId = userId;
        course.createTime = createTime;
        course.status = 1;
        course.time_long = "00:0" + (createTime % 10);
        course.file_size = "1KB";
        course.localPath = "/nowhere/" + title;
        return course;
    }
}
