/*
 * Checks the content editor's ordering and publishing rules. Each test seeds a course, chapters
 * and parts straight into the store's tables, opens AddCourseContentActivity through the router,
 * and clicks row actions. It then compares the order given by the stored sortnum values with the
 * order of the titles shown on screen. Store tables are always read and changed inside
 * synchronized(store). Because the screen's requests complete later, each check first uses
 * Screens.waitUntil or waitForText and only then asserts.
 */
package com.brasavia.presentation.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.personal.views.AddCourseContentActivity;
import com.brasavia.stubserver.CourseArea;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.MicroArea;
import com.brasavia.stubserver.Seed;
import com.fenbevel.router.RouterManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The rules the content editor rests on: where a chapter or a resource goes after a move (the
 * server's order is what the screen shows after its reload), and publishing only with content.
 */
public class CourseContentRulesTest extends AsTeacher {

    /**
     * A fresh course for each test, held by reference. Changes made through the screen show up in
     * its fields, such as isPublish.
     */
    private HomeArea.Course course;

    @Before
    public void setUp() throws Exception {
        course = Seed.course(store, teacher, "代数", "", "0.00");
        // Every test starts with the course unpublished, which the publish tests rely on.
        course.isPublish = 0;
    }

    /** The content screen of the course, by the route the course editor takes. */
    private AddCourseContentActivity content() throws InterruptedException {
        // The bundle keys are the ones the route to the content screen is given. startNext picks
        // up the activity the router started, and the 500 ms idle lets its first load run.
        Bundle bundle = new Bundle();
        bundle.putInt("courseid", course.id);
        bundle.putString("title", course.name);
        bundle.putString("money", course.money);
        RouterManager.getService(RuntimeEnvironment.getApplication()).toAddCourseContentActivity(bundle);
        AddCourseContentActivity screen = Screens.startNext(AddCourseContentActivity.class);
        Screens.idle(500);
        return screen;
    }

    /**
     * Seeds a micro course, then a part that binds it to the chapter. resourceType 1 is the type a
     * picked micro course gets, as CourseJobsTest checks. The id comes from the same "chapter"
     * sequence, and sortnum is set to the id, so parts sort in the order they were created.
     */
    private CourseArea.Part micro(CourseArea.Chapter chapter, String title) {
        MicroArea.Micro micro = Seed.micro(store, course.userId, title);
        synchronized (store) {
            CourseArea.Part part = new CourseArea.Part();
            part.id = store.nextId("chapter");
            part.courseId = course.id;
            part.chapterId = chapter.id;
            part.resourceId = micro.id;
            part.resourceType = 1;
            part.title = title;
            part.fileExt = "zip";
            part.sortnum = part.id;
            CourseArea.tables(store).parts.add(part);
            return part;
        }
    }

    private static void click(AddCourseContentActivity screen, String rowText, int action) {
        // Screens.row finds the list row that shows the text. Callers wait for that text first,
        // because calling findViewById on a missing row would throw.
        RecyclerView list = screen.getViewDatabinding().rvCourseList;
        Screens.row(list, rowText).findViewById(action).performClick();
    }

    private List<String> chapterOrder() {
        List<String> titles = new ArrayList<>();
        synchronized (store) {
            // Copying the table before sorting by sortnum leaves the stored list itself in its own
            // order. The result is the chapter order the server would return.
            List<CourseArea.Chapter> chapters = new ArrayList<>(CourseArea.tables(store).chapters);
            chapters.sort(Comparator.comparingInt(c -> c.sortnum));
            for (CourseArea.Chapter chapter : chapters) {
                titles.add(chapter.title);
            }
        }
        return titles;
    }

    /**
     * Keeps only the given titles from the screen's texts, in the order they appear. A title shown
     * twice is kept twice.
     */
    private List<String> shownOrder(AddCourseContentActivity screen, String... titles) {
        List<String> shown = new ArrayList<>();
        for (String text : Screens.texts(screen)) {
            for (String title : titles) {
                if (text.equals(title)) {
                    shown.add(text);
                }
            }
        }
        return shown;
    }

    @Test
    public void aChapterMovedDownTradesPlacesWithTheNextOneAndStopsAtTheBottom() throws Exception {
        // Chapters get ascending ids, and so ascending sortnum: 第一章, 第二章, 第三章.
        CourseJobsTest.chapter(store, course, "第一章");
        CourseJobsTest.chapter(store, course, "第二章");
        CourseJobsTest.chapter(store, course, "第三章");
        AddCourseContentActivity screen = content();
        Screens.waitForText(screen, "第三章");

        click(screen, "第一章", R.id.tv_down);
        // The store changes only after the move request is answered, so the test waits for it. It
        // then waits again for the screen, which shows the new order only after its reload.
        Screens.waitUntil(() -> chapterOrder().get(0).equals("第二章"));
        assertEquals(List.of("第二章", "第一章", "第三章"), chapterOrder());
        Screens.waitUntil(() -> shownOrder(screen, "第一章", "第二章", "第三章").get(0).equals("第二章"));
        assertEquals(List.of("第二章", "第一章", "第三章"), shownOrder(screen, "第一章", "第二章", "第三章"));

        // 第三章 is last, so moving it down only shows the 已经到底了 message and leaves the stored order
        // as it was.
        click(screen, "第三章", R.id.tv_down);
        Screens.waitForText(screen, "已经到底了");
        assertEquals(List.of("第二章", "第一章", "第三章"), chapterOrder());
    }

    @Test
    public void aResourceMovedUpTradesPlacesInItsChapterOnly() throws Exception {
        CourseArea.Chapter first = CourseJobsTest.chapter(store, course, "第一章");
        CourseJobsTest.chapter(store, course, "第二章");
        CourseArea.Part a = micro(first, "例题一");
        CourseArea.Part b = micro(first, "例题二");
        AddCourseContentActivity screen = content();
        Screens.waitForText(screen, "例题二");

        click(screen, "例题二", R.id.tv_up);
        // a and b are the very objects in the parts table, so the sortnum swap can be read
        // straight from their fields. The chapter order must stay as it was.
        Screens.waitUntil(() -> b.sortnum < a.sortnum);
        assertTrue("例题二 is first in the chapter now", b.sortnum < a.sortnum);
        assertEquals(List.of("第一章", "第二章"), chapterOrder());
        Screens.waitUntil(() -> shownOrder(screen, "例题一", "例题二").get(0).equals("例题二"));
        assertEquals(List.of("例题二", "例题一"), shownOrder(screen, "例题一", "例题二"));
    }

    @Test
    public void aResourceDeletedFromItsSwipeMenuLeavesTheChapter() throws Exception {
        CourseArea.Chapter chapter = CourseJobsTest.chapter(store, course, "第一章");
        micro(chapter, "例题一");
        CourseArea.Part b = micro(chapter, "例题二");
        AddCourseContentActivity screen = content();
        Screens.waitForText(screen, "例题二");

        click(screen, "例题二", R.id.tv_delete);
        // After the row is gone, the chapter and the other resource must remain, and exactly one
        // part must be left in the table.
        Screens.waitUntil(() -> !Screens.texts(screen).contains("例题二"));
        assertEquals(List.of("第一章", "例题一"), shownOrder(screen, "第一章", "例题一", "例题二"));
        synchronized (store) {
            assertFalse(CourseArea.tables(store).parts.contains(b));
            assertEquals(1, CourseArea.tables(store).parts.size());
        }
    }

    @Test
    public void aCourseIsPublishedOnlyWithAResource() throws Exception {
        CourseArea.Chapter chapter = CourseJobsTest.chapter(store, course, "第一章");
        AddCourseContentActivity screen = content();
        Screens.waitForText(screen, "第一章");
        // With a chapter but no resource, publishing is refused and isPublish stays 0.
        screen.getViewDatabinding().toolbarTitlePublish.performClick();
        Screens.waitForText(screen, "发布失败，请添加资源！");
        assertEquals(0, course.isPublish);

        Screens.reset();
        server.loginAsTeacher();
        micro(chapter, "例题一");
        // A new content screen is opened after the resource is added, so its load includes 例题一.
        AddCourseContentActivity again = content();
        Screens.waitForText(again, "例题一");
        again.getViewDatabinding().toolbarTitlePublish.performClick();
        Screens.waitForText(again, "发布状态更新成功");
        assertEquals(1, course.isPublish);
        // Once the course is published, the same toolbar button offers 取消发布.
        assertEquals("取消发布", again.getViewDatabinding().toolbarTitlePublish.getText().toString());
    }

    /** A course whose content did not load (it is gone from the server) is not published: add resources, it says. */
    @Test
    public void aCourseWhoseContentDidNotLoadIsNotPublished() throws Exception {
        synchronized (store) {
            // With the course removed, the content load reports 课程不存在. Publishing must then be
            // refused with the same message as a course without resources.
            HomeArea.tables(store).courses.remove(course);
        }
        AddCourseContentActivity screen = content();
        Screens.waitForText(screen, "课程不存在");
        screen.getViewDatabinding().toolbarTitlePublish.performClick();
        Screens.waitForText(screen, "发布失败，请添加资源！");
    }
}
