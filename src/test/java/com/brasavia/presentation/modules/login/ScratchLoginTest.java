package com.brasavia.presentation.modules.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brasavia.presentation.modules.login.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoginTest {
    @Test
    public void scratch() throws Exception {
        ShadowLog.stream = System.out;
        com.brasavia.utils.MyLogUtil.setmIsAbleLog(true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSplash", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("bundle", bundle);
        LoginActivity login = Screens.start(LoginActivity.class, intent);
        System.out.println("SCRATCH frags " + login.getSupportFragmentManager().getFragments());
        System.out.println("SCRATCH texts " + Screens.texts(login));
    }
}
