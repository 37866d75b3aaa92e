package com.brasavia.presentation.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brasavia.presentation.databinding.ActivityMyCourseEditBinding;
import com.brasavia.presentation.modules.personal.views.AddCourseContentActivity;
import com.brasavia.presentation.modules.personal.views.MyCourseActivity;
import com.brasavia.presentation.modules.personal.views.MyCourseEditActivity;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.Store;
import com.brasavia.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J55–J60: a teacher's own courses, from the personal tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private Store store;
    private int teacher;

    @Before
    public void setUp() throws Exception {
        teacher = Integer.parseInt(server.loginAsTeacher().id);
        store = server.server().store();
    }

    @After
    public void tearDown() {
        Steps.reset();
    }

    private ActivityController<MyCourseActivity> myCourses() throws Exception {
        Steps.personalTab().rlMyCourse.performClick();
        return Steps.controller(MyCourseActivity.class, Steps.nextIntent(MyCourseActivity.class));
    }

    @Test
    public void aNewCourseIsSavedAndTheListShowsIt() throws Exception {
        ActivityController<MyCourseActivity> screen = myCourses();
        MyCourseActivity list = screen.get();
        list.getViewDatabinding().ivAddCourse.performClick();
        MyCourseEditActivity edit = Steps.startNext(MyCourseEditActivity.class);
        ActivityMyCourseEditBinding form = edit.getViewDatabinding();
        form.etEditCourseName.setText("一元二次方程 #1");
        assertEquals("一元二次方程1", form.etEditCourseName.getText().toString());
        form.etEditCoursePay.setText("9.9");
        form.toolbarTitleSave.performClick();
        Steps.waitForText(edit, "课程创建成功");

        HomeArea.Course saved = HomeArea.tables(store).courses.get(0);
        assertEquals("一元二次方程1", saved.name);
        assertEquals(teacher, saved.userId);
        assertEquals("9.90", saved.money);
        assertEquals(0, saved.isPublish);
        assertTrue("a default cover: " + saved.pic1, saved.pic1.contains("course_cover/default"));

        Steps.idle(5000);
        assertNotNull(Steps.startNext(AddCourseContentActivity.class));
        screen.pause().stop().restart().start().resume();
        Steps.waitUntil(() -> Steps.texts(list).contains("一元二次方程1"));
        assertTrue(Steps.texts(list).toString(), Steps.texts(list).contains("一元二次方程1"));
    }
}
