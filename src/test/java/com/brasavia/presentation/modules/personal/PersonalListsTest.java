/*
 * Seeds the PersonalArea tables of the stub server and checks that each list reached from the
 * personal tab shows only the rows belonging to the signed-in teacher. Every test adds a student
 * in setUp, so each list has a second user's rows that it must leave out or that link to the
 * teacher. open is the common path: it opens the personal tab once per test, clicks a row, takes
 * the started activity, and waits until its list, found by one shared view id, holds the expected
 * number of rows. Rows are added to the tables while holding the store's lock.
 */
package com.brasavia.presentation.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.modules.personal.views.CollectionActivity;
import com.brasavia.presentation.modules.personal.views.FansActivity;
import com.brasavia.presentation.modules.personal.views.FollowActivity;
import com.brasavia.presentation.modules.personal.views.MessageActivity;
import com.brasavia.presentation.modules.personal.views.MyHistoryActivity;
import com.brasavia.presentation.modules.personal.views.MyLiveActivity;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;
import com.brasavia.stubserver.PersonalArea;
import com.brasavia.stubserver.Store;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.function.Function;

/** The personal centre's lists show what the server holds for the signed-in user. */
public class PersonalListsTest extends AsTeacher {

    /**
     * tables is the store's personal data, student the second user from setUp, and tab the
     * personal tab binding that open fills on first use.
     */
    private PersonalArea.Tables tables;
    private Store.User student;
    private FragmentPersonalSettingBinding tab;

    @Before
    public void setUp() throws Exception {
        tables = PersonalArea.tables(store);
        student = new Store.User();
        student.realname = "李同学";
        store.addUser(student);
    }

    /** Opens the screen from its row on the personal tab and waits until its list holds rows rows. */
    private <T extends Activity> EasyRecyclerView open(Class<T> screen, Function<FragmentPersonalSettingBinding, View> row,
                                                       int rows) throws Exception {
        if (tab == null) {
            tab = Screens.personalTab();
        }
        // The tab is reused, so one test can open several screens from the same personal tab.
        row.apply(tab).performClick();
        T activity = Screens.startNext(screen);
        // Every one of these screens has its list under the same view id, so one lookup serves
        // them all.
        EasyRecyclerView list = activity.findViewById(com.brasavia.presentation.R.id.recycleView_micro);
        Screens.waitUntil(() -> Screens.count(list) == rows);
        // The assert repeats the wait's condition so that a wait ending early fails with the
        // actual count.
        assertEquals(rows, Screens.count(list));
        return list;
    }

    /** The texts of the list's first row. */
    private static List<String> firstRow(EasyRecyclerView list) {
        // Child 0 is the first row laid out, which is the list's first item while the list is at
        // its top.
        return Screens.texts(list.getRecyclerView().getChildAt(0));
    }

    /**
     * Adds a follow row in which userId follows teacherId, with an id taken from the store's
     * counter for the focus table.
     */
    private void follow(int userId, int teacherId) {
        PersonalArea.Focus focus = new PersonalArea.Focus();
        focus.id = store.nextId("focus");
        focus.userId = userId;
        focus.teacherId = teacherId;
        synchronized (store) {
            tables.focus.add(focus);
        }
    }

    @Test
    public void messagesShowWhatWasSentToTheUser() throws Exception {
        // The message goes from the student to the teacher, so it belongs to the teacher's message
        // list.
        PersonalArea.Message message = new PersonalArea.Message();
        message.fromId = student.id;
        message.toId = teacher;
        message.content = "老师，作业已提交";
        message.createdAt = "2018-07-24 10:30:00";
        synchronized (store) {
            tables.messages.add(message);
        }
        EasyRecyclerView list = open(MessageActivity.class, tab -> tab.rlMessage, 1);
        assertTrue(firstRow(list).contains("老师，作业已提交"));
    }

    @Test
    public void favouritesLoadPageByPageUntilTheLastOne() throws Exception {
        synchronized (store) {
            // Fourteen favourites are added, and number 7 belongs to the student, which leaves 13
            // for the teacher.
            for (int i = 1; i <= 14; i++) {
                PersonalArea.Collect collect = new PersonalArea.Collect();
                collect.id = store.nextId("collect");
                collect.userId = i == 7 ? student.id : teacher;
                collect.types = 2;
                collect.name = "收藏课程" + i;
                tables.collects.add(collect);
            }
        }
        // 12 of the teacher's 13 on the first page, the 13th when the user scrolls to the end
        EasyRecyclerView list = open(CollectionActivity.class, tab -> tab.rlCollection, 12);
        // The newest favourite, number 14, is first.
        assertEquals("收藏课程14", firstRow(list).get(0));
        // Position 12 is the load-more row after the first 12, and scrolling to it asks for the
        // next page.
        list.getRecyclerView().scrollToPosition(12);
        Screens.waitUntil(() -> Screens.count(list) == 13);
        assertEquals(13, Screens.count(list));
        // The student's favourite never appears on any page.
        assertFalse(Screens.texts(list).contains("收藏课程7"));
    }

    @Test
    public void aWatchedCourseOpensFromTheHistoryAndClearingEmptiesTheServersList() throws Exception {
        PersonalArea.History watched = new PersonalArea.History();
        watched.userId = teacher;
        // A type of 2 is what makes the row open as a course page, as the tag asserted below
        // shows.
        watched.type = 2;
        watched.name = "初中数学";
        synchronized (store) {
            tables.history.add(watched);
        }
        EasyRecyclerView list = open(MyHistoryActivity.class, tab -> tab.rlHistory, 1);
        assertEquals("初中数学", firstRow(list).get(0));
        list.getRecyclerView().getChildAt(0).performClick();
        // The click starts the course page with the row's name as its title.
        Bundle course = Screens.nextIntent(CourseInfoActivity.class).getBundleExtra("bundle");
        assertEquals("excellent_course", course.getString("tag"));
        assertEquals("初中数学", course.getString("title"));

        // The history screen is still the current activity, since the course page was only started
        // as an intent.
        MyHistoryActivity screen = (MyHistoryActivity) Screens.current();
        screen.getViewDatabinding().tvClear.performClick();
        Screens.idle(100);
        // Clearing first asks for confirmation in a dialog fragment under that tag.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("history_clear");
        Screens.withText(dialog.getDialog().getWindow().getDecorView(), "确定").performClick();
        // The list is emptied only after the server has cleared it, which the table check below
        // confirms.
        Screens.waitUntil(() -> Screens.count(list) == 0);

        assertEquals(0, Screens.count(list));
        synchronized (store) {
            assertTrue(tables.history.isEmpty());
        }
    }

    @Test
    public void followsAndFansComeFromTheFollowTable() throws Exception {
        // The follow list shows the followed user's workroom title, while the fans list shows the
        // real name.
        PersonalArea.tables(store).workroom(student.id).site = "李同学的书房";
        // The teacher follows the student and the student follows the teacher, so each list holds
        // one row.
        follow(teacher, student.id);
        follow(student.id, teacher);

        EasyRecyclerView follows = open(FollowActivity.class, tab -> tab.rlFollow, 1);
        assertEquals("李同学的书房", firstRow(follows).get(0));
        // The second screen is opened from the same tab as the first.
        EasyRecyclerView fans = open(FansActivity.class, tab -> tab.rlFans, 1);
        assertEquals("李同学", firstRow(fans).get(0));
    }

    @Test
    public void myLiveRoomsAreTheOnesTheTeacherHolds() throws Exception {
        synchronized (store) {
            // One live room for each user, so only the teacher's room may appear.
            for (int owner : new int[]{teacher, student.id}) {
                PersonalArea.Liveroom room = new PersonalArea.Liveroom();
                room.id = store.nextId("liveroom");
                room.userId = owner;
                room.name = owner == teacher ? "周三数学直播" : "别人的直播";
                tables.liverooms.add(room);
            }
        }
        EasyRecyclerView list = open(MyLiveActivity.class, tab -> tab.rlMyLive, 1);
        assertTrue(firstRow(list).contains("周三数学直播"));
        // The list view itself is visible, rather than the screen's empty state.
        assertEquals(View.VISIBLE, list.getRecyclerView().getVisibility());
    }
}
