package com.brasavia.presentation.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.ActivityGuideBinding;
import com.brasavia.presentation.modules.login.views.GuideActivity;
import com.brasavia.presentation.modules.login.views.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J02: the guide pages (nothing in the app starts them; the test starts the screen itself). */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @After
    public void tearDown() {
        Screens.reset();
    }

    @Test
    public void theLastOfFourPagesOffersTheWayToLogin() {
        GuideActivity guide = Screens.start(GuideActivity.class);
        ActivityGuideBinding pages = guide.getViewDatabinding();
        assertEquals(4, pages.viewpagerGuide.getAdapter().getCount());
        assertEquals(View.INVISIBLE, pages.imageExpericece.getVisibility());

        pages.viewpagerGuide.setCurrentItem(3, false);
        Screens.idle(100);
        assertEquals(View.VISIBLE, pages.imageExpericece.getVisibility());
        pages.imageExpericece.performClick();
        Screens.nextIntent(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }
}
