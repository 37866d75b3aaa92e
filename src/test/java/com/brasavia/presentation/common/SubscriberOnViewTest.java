/*
 * Checks that a SubscriberOnView runs its onError callback only while its WeakReferenceHelper
 * still holds a view. Two subscribers receive the same failing Observable, one given a live
 * QuietView and one given a null view. Because Observable.error emits during subscribe, both
 * callbacks have already run or been skipped by the time the list is checked. The check is that
 * only the live subscriber recorded its message.
 */
package com.brasavia.presentation.common;

import static org.junit.Assert.assertEquals;

import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ServerException;
import com.tapadoo.alerter.Alerter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/** The reply rule every screen's call rests on: a reply whose view is gone runs no callback. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberOnViewTest {

    /**
     * Held by a field, so the view the first subscriber refers to stays reachable for the whole
     * test.
     */
    private final QuietView view = new QuietView();

    @Test
    public void aSubscriberWhoseViewIsGoneRunsNoCallback() {
        List<String> seen = new ArrayList<>();
        // The error's message is the text the callbacks record, so the expected entry is "live "
        // followed by that message.
        Observable<Object> failing = Observable.error(new ServerException(0, "失败"));
        failing.subscribe(new SubscriberOnView<Object>(new WeakReferenceHelper<>(view, null)) {
            @Override
            protected void onError(ApiException e) {
                seen.add("live " + e.getMessage());
            }
        });
        // A helper built with a null view stands for a screen that is already gone; its onError
        // must add nothing.
        failing.subscribe(new SubscriberOnView<Object>(new WeakReferenceHelper<QuietView>(null, null)) {
            @Override
            protected void onError(ApiException e) {
                seen.add("gone " + e.getMessage());
            }
        });

        // Exactly one entry: the live subscriber's. Any entry starting with "gone" means the
        // callback ran without its view.
        assertEquals(Collections.singletonList("live 失败"), seen);
    }

    /** A view that shows nothing. */
    static class QuietView implements IBaseView {
        @Override public void showToast(String message) { }
        @Override public void showToast(int msgid) { }
        @Override public void showLongToast(String message) { }
        @Override public void showProgress(String message) { }
        @Override public void showProgress(boolean bShow, String message) { }
        @Override public void showProgress(boolean bShow) { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void close() { }
        @Override public Alerter showDefaultAlert(String title, String message) { return null; }
        @Override public Alerter showErrorAlert(String title, String message) { return null; }
        @Override public Alerter showSuccessAlert(String title, String message) { return null; }
    }
}
