/*
 * Drives each "more" link on the home feed through to its full list screen, with data seeded
 * straight into the stub server's store as the signed-in teacher from AsTeacher. Each test starts
 * home, clicks a link on the HomeFragment binding, takes the activity that click started and polls
 * its list with waitUntil, because the rows arrive from the stub server asynchronously. Paging is
 * checked by comparing count(list), the data rows, with the adapter's item count, which also holds
 * the load-more row while more pages may follow.
 */
package com.brasavia.presentation.modules.main;

import static com.brasavia.presentation.Screens.count;
import static com.brasavia.presentation.Screens.rows;
import static com.brasavia.presentation.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.FragmentHomeBinding;
import com.brasavia.presentation.modules.main.views.HomeFragment;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.main.views.views.HomeCourseActivity;
import com.brasavia.presentation.modules.main.views.views.HomeLiveActivity;
import com.brasavia.presentation.modules.main.views.views.HomeMicroActivity;
import com.brasavia.presentation.modules.main.views.views.HomeTeacherActivity;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;
import com.brasavia.stubserver.Seed;
import com.brasavia.stubserver.Store;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;

import java.util.List;

/** The full lists behind the home screen's "more" links, their pages and their end. */
public class HomeListsTest extends AsTeacher {

    @Test
    public void allCoursesComePageByPageUntilTheLast() throws Exception {
        // Thirteen courses are one more than the first page of 12, so the second page must hold
        // exactly one course.
        for (int i = 1; i <= 13; i++) {
            Seed.course(store, teacher, "课程" + i, "1", "0.00");
        }
        FragmentHomeBinding feed = feed(Screens.startHome());
        // The link is clicked only once it is shown, after the home feed has loaded.
        waitUntil(() -> feed.tvExcellentMore.isShown());
        feed.tvExcellentMore.performClick();
        HomeCourseActivity courses = Screens.startNext(HomeCourseActivity.class);
        EasyRecyclerView list = courses.getViewDatabinding().recycleViewMicro;
        // The first page stops at 12 rows even though 13 courses exist.
        waitUntil(() -> count(list) == 12);

        // The newest course comes first: course 13 was seeded last and heads the list.
        assertTrue(rows(list).get(0).contains("课程13"));
        // Scrolling to the last adapter position, the load-more row, asks for the next page.
        scrollToEnd(list);
        waitUntil(() -> count(list) == 13);
        // A second scroll asks for the page after the short one, which comes back empty.
        scrollToEnd(list);
        // the last page was short and the one after it empty: the load-more row goes away
        waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 13);

        // Asserting after the waits reports the actual numbers if a wait ended early.
        assertEquals(13, count(list));
        assertEquals(13, list.getRecyclerView().getAdapter().getItemCount());
    }

    /** A category without courses shows the empty list and keeps no rows of the category before it. */
    @Test
    public void aCategoryWithoutCoursesShowsTheEmptyList() throws Exception {
        // Only one course is seeded, so switching category must drop that row rather than add to
        // it.
        Seed.course(store, teacher, "古诗词精讲", "1", "0.00");
        FragmentHomeBinding feed = feed(Screens.startHome());
        waitUntil(() -> feed.tvExcellentMore.isShown());
        feed.tvExcellentMore.performClick();
        HomeCourseActivity courses = Screens.startNext(HomeCourseActivity.class);
        EasyRecyclerView list = courses.getViewDatabinding().recycleViewMicro;
        // The category strip is a separate RecyclerView on the same screen, read through its inner
        // view.
        RecyclerView categories = courses.getViewDatabinding().recycleViewCategory.getRecyclerView();
        // one course, and the page after it came back empty: no load-more row
        waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 1 && categories.getChildCount() == 4);

        // Screens.row picks the category row showing that text.
        Screens.row(categories, "英语").performClick();
        // The empty state is a text inside the list, not a data row.
        waitUntil(() -> Screens.texts(list).contains("暂无数据"));

        assertEquals(List.of("暂无数据"), Screens.texts(list));
        // Zero data rows confirms that the placeholder is the only thing shown.
        assertEquals(0, count(list));
    }

    @Test
    public void theMoreLinksListMicroCoursesLiveRoomsAndTeachers() throws Exception {
        // One micro course and one live room give each of those lists exactly one row.
        Seed.micro(store, teacher, "分数的加法");
        Seed.liveroom(store, teacher, "周末直播课");
        // A second teacher in the same school is added directly, so the teacher list holds two
        // entries, not only the signed-in one.
        Store.User other = new Store.User();
        other.userType = 1;
        other.realname = "李老师";
        other.schoolid = 1;
        store.addUser(other);
        FragmentHomeBinding feed = feed(Screens.startHome());
        waitUntil(() -> feed.tvTeacherMore.isShown());

        // The feed binding stays usable after each list screen starts, so all three links are
        // clicked on it in turn.
        feed.tvMicroMore.performClick();
        EasyRecyclerView micros = Screens.startNext(HomeMicroActivity.class).getViewDatabinding().recycleViewMicro;
        waitUntil(() -> count(micros) == 1);
        assertTrue(rows(micros).get(0).contains("分数的加法"));

        feed.tvLiveMore.performClick();
        EasyRecyclerView rooms = Screens.startNext(HomeLiveActivity.class).getViewDatabinding().recycleViewMicro;
        waitUntil(() -> count(rooms) == 1);
        assertTrue(rows(rooms).get(0).contains("周末直播课"));

        feed.tvTeacherMore.performClick();
        EasyRecyclerView teachers = Screens.startNext(HomeTeacherActivity.class).getViewDatabinding().recycleViewMicro;
        waitUntil(() -> count(teachers) == 2);
        // The added teacher is listed before the signed-in one.
        assertTrue(rows(teachers).get(0).contains("李老师"));
        assertTrue(rows(teachers).get(1).contains("王老师"));

        // a teacher opens the teacher's workroom page
        Screens.row(teachers.getRecyclerView(), "王老师").performClick();
        // nextIntent reads the intent the click started, which carries the page's arguments in a
        // bundle.
        Intent page = Screens.nextIntent(CourseInfoActivity.class);
        Bundle bundle = page.getBundleExtra("bundle");
        assertEquals("teacher", bundle.getString("tag"));
        // The bundle's id is the signed-in teacher's numeric id.
        assertEquals(teacher, bundle.getInt("id"));
    }

    /**
     * Scrolls to the adapter's last position and then idles 100 ms so the scroll, and any page
     * load it starts, can run.
     */
    private static void scrollToEnd(EasyRecyclerView list) {
        RecyclerView rows = list.getRecyclerView();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.idle(100);
    }

    /**
     * Finds the HomeFragment inside the home activity and returns its binding, where the "more"
     * links live.
     */
    private static FragmentHomeBinding feed(McHomeActivity home) {
        return Screens.fragment(home, HomeFragment.class).getViewDatabinding();
    }
}
