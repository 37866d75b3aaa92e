/*
 * Drives the search screen opened from the home header: a key is typed, confirmed, and its matches
 * are read from the result fragment for micro courses or courses. The same screen's history
 * fragment is then checked to hold the confirmed keys, newest first, including after a search
 * screen has been closed and a new one opened. The helpers share one path: openSearch starts home
 * and the search activity, type sets the key in the focused field, and result idles and looks the
 * wanted fragment up among the result fragment's children.
 */
package com.brasavia.presentation.modules.main;

import static com.brasavia.presentation.Screens.rows;
import static com.brasavia.presentation.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.ActivityHomeSearchBinding;
import com.brasavia.presentation.modules.main.views.HomeFragment;
import com.brasavia.presentation.modules.search.views.HomeSearchActivity;
import com.brasavia.presentation.modules.search.views.ResultCourseFragment;
import com.brasavia.presentation.modules.search.views.ResultMicroFragment;
import com.brasavia.presentation.modules.search.views.SearchHistoryFragment;
import com.brasavia.presentation.modules.search.views.SearchResultFragment;
import com.brasavia.stubserver.Seed;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;

import java.util.List;

/** Searching from the home screen shows the matches of each kind and keeps the key in the history. */
public class SearchTest extends AsTeacher {

    @Test
    public void aSearchShowsTheMatchesAndIsKeptInTheHistory() throws Exception {
        // Of the three items, only one micro course and the one course contain the key.
        Seed.micro(store, teacher, "分数的加法");
        Seed.micro(store, teacher, "三角形面积");
        Seed.course(store, teacher, "分数应用题", "2", "0.00");
        HomeSearchActivity search = openSearch();
        ActivityHomeSearchBinding bar = search.getViewDatabinding();

        type(search, "分数");
        bar.tvSearchAffirm.performClick();
        // The micro tab is shown first after a search, so its fragment is read without switching
        // tabs.
        EasyRecyclerView micros = result(search, ResultMicroFragment.class).getViewDatabinding().recycleViewResultMicro;
        waitUntil(() -> rows(micros).size() == 1);
        // Only the name part of each row is compared, since rows also carry other texts.
        assertEquals(List.of("分数的加法"), firstTexts(micros));

        // the course tab searches the same key among the courses
        searchResult(search).getViewDatabinding().linIndicatorCourse.performClick();
        Screens.idle(100);
        // The course fragment is looked up again after the switch rather than kept from before.
        EasyRecyclerView courses = result(search, ResultCourseFragment.class).getViewDatabinding().recycleViewResultCourse;
        waitUntil(() -> rows(courses).size() == 1);
        assertEquals(List.of("分数应用题"), firstTexts(courses));

        // back in the input, the history page lists the key
        bar.etSearchCourse.performClick();
        bar.etSearchCourse.performClick();
        // The idle lets the screen swap the results for the history fragment before it is looked
        // up.
        Screens.idle(100);
        SearchHistoryFragment history = Screens.fragment(search, SearchHistoryFragment.class);
        // The key appears once, as the history's only entry.
        assertEquals(List.of("分数"), rows(history.getViewDatabinding().recyclerviewSearchHistory));
    }

    /** A key that is the end of an earlier key is kept in the history beside it, both whole. */
    @Test
    public void aKeyEndingAnEarlierKeyKeepsBothInTheHistory() throws Exception {
        // The first key is searched on a screen that is then closed with the back button.
        HomeSearchActivity earlier = openSearch();
        type(earlier, "加法");
        earlier.getViewDatabinding().tvSearchAffirm.performClick();
        earlier.getViewDatabinding().ivSearchBack.performClick();

        // A new search screen is opened from home, so its history must come from what the first
        // screen stored.
        HomeSearchActivity search = openSearch();
        ActivityHomeSearchBinding bar = search.getViewDatabinding();
        type(search, "法");
        bar.tvSearchAffirm.performClick();

        bar.etSearchCourse.performClick();
        bar.etSearchCourse.performClick();
        Screens.idle(100);
        SearchHistoryFragment history = Screens.fragment(search, SearchHistoryFragment.class);
        // The newest key comes first, and the shorter key does not replace or merge with the
        // longer one.
        assertEquals(List.of("法", "加法"), rows(history.getViewDatabinding().recyclerviewSearchHistory));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyList() throws Exception {
        Seed.micro(store, teacher, "分数的加法");
        HomeSearchActivity search = openSearch();

        // The key matches none of the seeded items.
        type(search, "化学");
        search.getViewDatabinding().tvSearchAffirm.performClick();
        EasyRecyclerView micros = result(search, ResultMicroFragment.class).getViewDatabinding().recycleViewResultMicro;
        waitUntil(() -> Screens.texts(micros).contains("暂无数据"));

        // The placeholder is the only text in the list.
        assertEquals(List.of("暂无数据"), Screens.texts(micros));
    }

    /** Types the key into the focused search field. */
    private static void type(HomeSearchActivity search, String key) {
        search.getViewDatabinding().etSearchCourse.requestFocus();
        // The shadow's current focus is set as well, so code that asks the activity for its
        // focused view gets the search field.
        shadowOf(search).setCurrentFocus(search.getViewDatabinding().etSearchCourse);
        search.getViewDatabinding().etSearchCourse.setText(key);
    }

    /**
     * Starts a fresh home screen each time, clicks its header search and returns the search
     * activity that click started.
     */
    private HomeSearchActivity openSearch() throws Exception {
        Screens.fragment(Screens.startHome(), HomeFragment.class).getViewDatabinding().llHeaderSearch.performClick();
        return Screens.startNext(HomeSearchActivity.class);
    }

    private static SearchResultFragment searchResult(HomeSearchActivity search) {
        return Screens.fragment(search, SearchResultFragment.class);
    }

    /**
     * Idles 100 ms, then returns the first child of the result fragment that has the wanted type,
     * failing the test if there is none.
     */
    private static <T extends Fragment> T result(HomeSearchActivity search, Class<T> type) {
        Screens.idle(100);
        for (Fragment fragment : searchResult(search).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The name (first text) of each row. */
    private static List<String> firstTexts(EasyRecyclerView list) {
        // Takes the text before the first space of each row; a row without a space is kept whole.
        return rows(list).stream().map(row -> row.split(" ")[0]).collect(java.util.stream.Collectors.toList());
    }
}
