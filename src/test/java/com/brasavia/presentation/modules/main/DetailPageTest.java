/*
 * Follows a course row and a banner on the home feed into `CourseInfoActivity`, whose web view
 * loads a page from the H5 host, and checks the share sheet. The course test checks the URL the
 * screen builds, fetches that URL to confirm the server serves the course page, and has the page's
 * script rename the title bar through `Screens.pageCalls`. It then uses two share entries: the
 * first reports that WeChat is not installed, and the fifth copies the link. The banner test shows
 * that a banner's copied link keeps all of its parameters, while a course link drops its last one.
 */
package com.brasavia.presentation.modules.main;

import static com.brasavia.presentation.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.FragmentHomeBinding;
import com.brasavia.presentation.modules.main.views.HomeFragment;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.Seed;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A course's detail page is the server's H5 page; sharing it reports the missing app or copies the link. */
public class DetailPageTest extends AsTeacher {
    @Test
    public void aCourseOpensItsPageWhichCanBeShared() throws Exception {
        // The seeded course's id is part of the URL the detail screen builds.
        int course = Seed.course(store, teacher, "古诗词精讲", "1", "0.00").id;
        FragmentHomeBinding feed = Screens.fragment(Screens.startHome(), HomeFragment.class).getViewDatabinding();
        // The feed fills only after the server's reply, so the test waits for the first rows.
        waitUntil(() -> feed.recycleViewHomeExcellent.getRecyclerView().getChildCount() > 0);

        Screens.row(feed.recycleViewHomeExcellent.getRecyclerView(), "古诗词精讲").performClick();
        CourseInfoActivity page = Screens.startNext(CourseInfoActivity.class);
        String url = shadowOf((WebView) page.getViewDatabinding().flWebviewContainer.getView()).getLastLoadedUrl();
        // The URL is the H5 host, the preview path, then the course id, `schoolid=1` and the
        // teacher's id as `userid`.
        assertEquals(AppConfig.h5Host + "/mobile/src/view/coursePreview.html?id=" + course + "&schoolid=1&userid=" + teacher, url);
        // Opening the URL directly confirms that the server serves this course's page with its
        // title.
        try (InputStream html = new URL(url).openStream()) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1 id=\"title\">古诗词精讲</h1>"));
        }
        // the page's script names the bar
        Screens.pageCalls((WebView) page.getViewDatabinding().flWebviewContainer.getView(), "setTitle", "古诗词精讲（一）");
        assertEquals("古诗词精讲（一）", page.getViewDatabinding().toolbarTitle.getText().toString());

        // share: WeChat is not installed; the link can be copied (without its last parameter)
        Screens.withText(page.getWindow().getDecorView(), "分享").performClick();
        // List position 0 is the first share entry. With WeChat not installed, it ends in the
        // install toast.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Screens.idle(100);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        Screens.withText(page.getWindow().getDecorView(), "分享").performClick();
        // List position 4 is the copy entry.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 4, 4);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The course link loses its last parameter. For example, `...?id=7&schoolid=1&userid=2` is
        // copied as `...?id=7&schoolid=1`, because the cut is made at the last `&`.
        assertEquals(url.substring(0, url.lastIndexOf('&')), clipboard.getText().toString());
    }

    /** A banner opens its own page; the copied link keeps every parameter of it. */
    @Test
    public void aBannersPageIsSharedWithItsWholeLink() throws Exception {
        HomeArea.Banner banner = new HomeArea.Banner();
        banner.schoolid = 1;
        banner.linkurl = AppConfig.h5Host + "/mobile/src/view/activity.html?id=3&from=app";
        // The id and the new row are added under the store's lock, so the server never reads a
        // banner without its id.
        synchronized (store) {
            banner.id = store.nextId("banner");
            HomeArea.tables(store).banners.add(banner);
        }
        RollPagerView banners = Screens.fragment(Screens.startHome(), HomeFragment.class).getViewDatabinding().bannerView;
        // The pager's first child is the group that holds the banner pages. Its children appear
        // once the server's reply arrives.
        ViewGroup pages = (ViewGroup) banners.getChildAt(0);
        waitUntil(() -> pages.getChildCount() > 0);

        pages.getChildAt(0).performClick();
        CourseInfoActivity page = Screens.startNext(CourseInfoActivity.class);
        Screens.withText(page.getWindow().getDecorView(), "分享").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 4, 4);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Unlike a course link, the banner's link is copied whole, including its trailing `from`
        // parameter.
        assertEquals(banner.linkurl, clipboard.getText().toString());
    }
}
