package com.brasavia.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ServerException;
import com.brasavia.data.net.vo.request.CourseDeleteRequest;
import com.brasavia.data.net.vo.request.HistoryClearRequest;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.utils.TDevice;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tapadoo.alerter.Alerter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.adapter.rxjava.Result;
import rx.Observable;

/**
 * The reply rules every call rests on, through NetWorks against a bare local HTTP server: a body
 * whose code is not 1 fails with the server's msg, HTTP 402 marks the token expired, and a
 * view-bound subscriber shows the failure only while its view is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseEnvelopeTest {

    private HttpServer server;
    private final List<String> forms = Collections.synchronizedList(new ArrayList<>());
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/User/mobile/clear-history", exchange -> {
            forms.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, "{\"code\":0,\"msg\":\"没有可清除的记录\"}");
        });
        server.createContext("/online/courses/personalCoursesDelete", exchange -> reply(exchange, 402, "{}"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        TDevice.initTDevice(app);
        AppConfig.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetWorks.init(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
        AppConfig.isTokenExpired = false;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void idleUntil(List<?> events, int size) {
        long end = System.currentTimeMillis() + 20_000;
        while (events.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aReplyWhoseCodeIsNot1ReachesTheViewAsAnErrorAlertWithTheServersMsg() {
        NetWorks.getInstance().clearHistory(new HistoryClearRequest("7"))
                .subscribe(new SubscriberOnView<Result<BaseResponse>>(new WeakReferenceHelper<>(view, null), true) {
                });
        idleUntil(view.events, 3);

        assertEquals(Collections.singletonList("userid=7"), forms);
        assertEquals(Arrays.asList("progress true", "hide", "error 没有可清除的记录"), view.events);
        assertFalse(AppConfig.isTokenExpired);
    }

    @Test
    public void aReply402MarksTheTokenExpiredAndFailsTheCall() {
        List<Throwable> errors = new ArrayList<>();
        NetWorks.getInstance().deleteCourse(new CourseDeleteRequest(5))
                .subscribe(result -> errors.add(null), errors::add);
        idleUntil(errors, 1);

        assertTrue(errors.get(0) instanceof ApiException);
        assertTrue(AppConfig.isTokenExpired);
    }

    @Test
    public void aSubscriberWhoseViewIsGoneRunsNoCallback() {
        List<String> seen = new ArrayList<>();
        Observable<Object> failing = Observable.error(new ServerException(0, "失败"));
        failing.subscribe(new SubscriberOnView<Object>(new WeakReferenceHelper<>(view, null)) {
            @Override
            protected void onError(ApiException e) {
                seen.add("live " + e.getMessage());
            }
        });
        failing.subscribe(new SubscriberOnView<Object>(new WeakReferenceHelper<RecordingView>(null, null)) {
            @Override
            protected void onError(ApiException e) {
                seen.add("gone " + e.getMessage());
            }
        });

        assertEquals(Collections.singletonList("live 失败"), seen);
    }

    /** A view that only writes down what it is asked to show. */
    static class RecordingView implements IBaseView {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override public void showToast(String message) { events.add("toast " + message); }
        @Override public void showToast(int msgid) { events.add("toast " + msgid); }
        @Override public void showLongToast(String message) { events.add("toast " + message); }
        @Override public void showProgress(String message) { events.add("progress " + message); }
        @Override public void showProgress(boolean bShow, String message) { events.add("progress " + bShow + " " + message); }
        @Override public void showProgress(boolean bShow) { events.add("progress " + bShow); }
        @Override public void showProgress() { events.add("progress"); }
        @Override public void hideProgress() { events.add("hide"); }
        @Override public void close() { events.add("close"); }
        @Override public Alerter showDefaultAlert(String title, String message) { events.add("alert " + message); return null; }
        @Override public Alerter showErrorAlert(String title, String message) { events.add("error " + message); return null; }
        @Override public Alerter showSuccessAlert(String title, String message) { events.add("success " + message); return null; }
    }
}
