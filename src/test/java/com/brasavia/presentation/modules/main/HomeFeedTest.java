/*
 * Seeds the server's store with courses, micro lessons and live rooms for the teacher, opens home
 * through `Screens.startHome`, and reads the home fragment's lists once the server's reply has
 * filled them. The tests cover the rows each section shows, the category chips and their filter,
 * the "more" link of an empty section, the hand-off to the live-room app with and without it
 * installed, and the personal tab's counts. `feed` returns the home fragment's binding.
 * `findInDialogs` searches the dialogs the home screen shows.
 */
package com.brasavia.presentation.modules.main;

import static com.brasavia.presentation.Screens.rows;
import static com.brasavia.presentation.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.FragmentHomeBinding;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.modules.main.views.HomeFragment;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.personal.views.CollectionActivity;
import com.brasavia.stubserver.PersonalArea;
import com.brasavia.stubserver.Seed;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;
import java.util.List;

/** The home screen's feed, its category filter, the live-room hand-off and the personal tab. */
public class HomeFeedTest extends AsTeacher {

    @Test
    public void homeFeedShowsWhatTheServerHolds() throws Exception {
        // Seeds one item per section, so each list's first row must be that item.
        Seed.course(store, teacher, "古诗词精讲", "1", "0.00");
        Seed.micro(store, teacher, "分数的加法");
        Seed.liveroom(store, teacher, "周末直播课");

        FragmentHomeBinding feed = feed(Screens.startHome());
        // Only the teacher list is waited on. The other lists are read right after, so they must
        // be filled by then too.
        waitUntil(() -> feed.recycleViewHomeTeacher.getRecyclerView().getChildCount() > 0);

        assertTrue(rows(feed.recycleViewHomeExcellent).get(0).contains("古诗词精讲"));
        assertTrue(rows(feed.recycleViewHomeMicro).get(0).contains("分数的加法"));
        assertTrue(rows(feed.recycleViewHomeBroadcast).get(0).contains("周末直播课"));
        assertTrue(rows(feed.recycleViewHomeTeacher).get(0).contains("王老师"));
        // The category chips come in this order, starting with the "all" chip.
        assertEquals(Arrays.asList("全部", "语文", "数学", "英语"), rows(feed.recycleViewExcellentCategory));
        assertEquals(View.VISIBLE, feed.tvExcellentMore.getVisibility());
    }

    @Test
    public void aCategoryNarrowsTheCourses() throws Exception {
        Seed.course(store, teacher, "古诗词精讲", "1", "0.00");
        Seed.course(store, teacher, "几何入门", "2", "0.00");
        FragmentHomeBinding feed = feed(Screens.startHome());
        // Both courses show before filtering. After the chip is tapped, the list shrinks to the
        // course seeded with category "2".
        waitUntil(() -> feed.recycleViewHomeExcellent.getRecyclerView().getChildCount() == 2);

        Screens.row(feed.recycleViewExcellentCategory, "数学").performClick();
        waitUntil(() -> feed.recycleViewHomeExcellent.getRecyclerView().getChildCount() == 1);

        List<String> courses = rows(feed.recycleViewHomeExcellent);
        assertEquals(1, courses.size());
        assertTrue(courses.get(0).contains("几何入门"));
    }

    @Test
    public void anEmptySectionHidesItsMoreLink() throws Exception {
        Seed.micro(store, teacher, "分数的加法");
        FragmentHomeBinding feed = feed(Screens.startHome());
        waitUntil(() -> feed.recycleViewHomeMicro.getRecyclerView().getChildCount() > 0);

        // Only the section that has content keeps its "more" link. The two empty sections hide
        // theirs.
        assertEquals(View.GONE, feed.tvExcellentMore.getVisibility());
        assertEquals(View.GONE, feed.tvLiveMore.getVisibility());
        assertEquals(View.VISIBLE, feed.tvMicroMore.getVisibility());
    }

    @Test
    public void aLiveRoomOpensInTheLiveRoomAppOrOffersIt() throws Exception {
        int room = Seed.liveroom(store, teacher, "周末直播课").id;
        McHomeActivity home = Screens.startHome();
        FragmentHomeBinding feed = feed(home);
        waitUntil(() -> feed.recycleViewHomeBroadcast.getRecyclerView().getChildCount() > 0);

        // without the live-room app: the app offers it and downloads it from where the server says
        feed.recycleViewHomeBroadcast.getRecyclerView().getChildAt(0).performClick();
        Screens.idle(100);
        View download = findInDialogs(home, "立即下载");
        assertNotNull("the download offer is shown", download);
        download.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download request is queued after the click returns, so the test waits for it.
        waitUntil(() -> downloads.getRequestCount() > 0);
        // The file comes from the object URL the server gives for the live-room package.
        assertEquals(server.server().objectUrl("apk/shishuo8_liveroom.apk"),
                shadowOf(downloads.getRequest(0)).getUri().toString());

        // with it: the room opens there, for the logged-in user
        PackageInfo liveApp = new PackageInfo();
        liveApp.packageName = "com.iflytek.realtime.say";
        // Installing a package with this name makes the app see the live-room app as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(liveApp);
        feed.recycleViewHomeBroadcast.getRecyclerView().getChildAt(0).performClick();
        Intent handOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The hand-off carries the room id as a string and the logged-in user's name.
        assertEquals("live://com.shishuo8.magic/say", handOff.getDataString());
        assertEquals(String.valueOf(room), handOff.getStringExtra("meetid"));
        assertEquals("teacher", handOff.getStringExtra("username"));
    }

    @Test
    public void thePersonalTabShowsTheWorkroomAndOpensItsScreens() throws Exception {
        synchronized (store) {
            PersonalArea.Focus fan = new PersonalArea.Focus();
            // A follower with an id other than the teacher's, following the teacher, makes a fan
            // count of 1.
            fan.userId = teacher + 100;
            fan.teacherId = teacher;
            PersonalArea.tables(store).focus.add(fan);
        }
        FragmentPersonalSettingBinding tab = Screens.personalTab();
        // `contentEquals` compares the label's CharSequence directly. The wait lasts until the
        // server's counts are shown.
        waitUntil(() -> "1".contentEquals(tab.tvFansCount.getText()));

        assertEquals("王老师", tab.tvName.getText().toString());
        // The teacher follows nobody.
        assertEquals("0", tab.tvFollowCount.getText().toString());
        tab.rlCollection.performClick();
        Screens.nextIntent(CollectionActivity.class);
    }

    private static FragmentHomeBinding feed(McHomeActivity home) {
        return Screens.fragment(home, HomeFragment.class).getViewDatabinding();
    }

    /** The view with this text in any dialog the screen shows. */
    private static View findInDialogs(McHomeActivity home, String text) {
        // Only DialogFragments with a dialog are searched. The first view found with the text is
        // returned, and null means no dialog shows it.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof android.support.v4.app.DialogFragment
                    && ((android.support.v4.app.DialogFragment) fragment).getDialog() != null) {
                View found = Screens.withText(((android.support.v4.app.DialogFragment) fragment)
                        .getDialog().getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
