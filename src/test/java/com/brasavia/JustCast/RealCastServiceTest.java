package com.brasavia.JustCast;

import static com.brasavia.JustCast.CastTestSupport.broadcastSent;
import static com.brasavia.presentation.Screens.idle;
import static com.brasavia.presentation.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.compat.Compatibility;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.activity.ScreenShotActivity;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;
import com.brasavia.stubsink.CastSink;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import com.brasavia.util.GlobeVariable;
import com.brasavia.utils.TDevice;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Casting from the recorder's desk-share button (its screen reached as the micro-course tests
 * reach it): its first tap binds RealCastService, later taps are the cast button. The sink is the
 * stand-in CastSink on this machine (the SinkAddress setting).
 */
public class RealCastServiceTest extends AsTeacher {

    private static CastSink sink;

    private View deskShare;
    private ServiceController<RealCastService> service;
    private IBinder binder;

    @BeforeClass
    public static void startSink() throws Exception {
        sink = new CastSink();
    }

    @AfterClass
    public static void stopSink() throws Exception {
        sink.close();
    }

    /** A new process (no screen capture granted yet: the grant is kept process-wide). */
    @Before
    public void onClassroomWifi() throws Exception {
        GlobeVariable.getInstance().setMediaProjection(null);
        CastTestSupport.phoneOnClassroomWifi();
    }

    @After
    public void unbind() {
        if (service != null) {
            service.unbind().destroy();
        }
    }

    /**
     * The first tap opens the recorder and binds the service; the system's side of that bind is
     * played here: the service is created and bound with the recorder's intent.
     */
    private void tapDeskShare() {
        if (deskShare == null) {
            RecorderMainActivity recorder = Robolectric.buildActivity(RecorderMainActivity.class).setup().get();
            ArrayList<View> found = new ArrayList<>();
            recorder.getWindow().getDecorView().findViewsWithText(found, "桌面分享", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            deskShare = found.get(0);
            deskShare.performClick();
            Intent bind = shadowOf(app).getNextStartedService();
            assertEquals(RealCastService.class.getName(), bind.getComponent().getClassName());
            service = Robolectric.buildService(RealCastService.class, bind).create();
            binder = service.get().onBind(bind);
        } else {
            deskShare.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The service finds the sink, the next tap starts casting, the capture consent is given,
     * the stream is published and the sink confirms it; a tap while casting stops it, and the next
     * one casts again, to a new stream. Under Robolectric no picture reaches the stream:
     * MediaCodec.createInputSurface gives no surface, so the screen is never drawn into the encoder.
     */
    @Test
    public void deskShareFindsTheSinkCastsToItStopsOnTheNextTapAndCastsAgain() throws Exception {
        CastSink.Stream published = castUntilConfirmed();
        assertEquals(String.valueOf(TDevice.getCastWidth()), published.metadata.get("width"));
        assertTrue("keep-alive", waitUntil(() -> commands().contains("heart")));

        tapDeskShare();
        assertTrue("stopped", waitUntil(() -> broadcastSent(app, "com.brasavia.real.JustCast.STOP_CAST")));
        assertTrue(commands().contains("stopcast"));
        assertTrue(waitUntil(() -> !published.publishing));

        assertTrue(waitUntil(() -> state(binder) == RealCastService.CastState.SinkConnected));
        tapDeskShare();
        assertTrue("cast again", waitUntil(() -> state(binder) == RealCastService.CastState.Casting));
        CastSink.Stream again = sink.stream("live/" + start(commands().lastIndexOf("startcast")));
        assertTrue("two streams", again != null && again != published && again.publishing);
    }

    /** The PC's side: its notice that it stopped showing the video ends the cast. */
    @Test
    public void thePcLeavingTheVideoEndsTheCast() throws Exception {
        CastSink.Stream published = castUntilConfirmed();

        sink.notifyPhone("pcexitvideo");

        assertTrue("stopped", waitUntil(() -> broadcastSent(app, "com.brasavia.real.JustCast.STOP_CAST")));
        assertTrue(waitUntil(() -> !published.publishing));
        assertEquals(RealCastService.CastState.SinkConnected, state(binder));
    }

    /** Another PC's notice that a cast started (on the shared command port) does not put this phone into casting. */
    @Test
    public void aStartNoticeFromAnotherPcDoesNotStartCasting() throws Exception {
        tapDeskShare();
        assertTrue(waitUntil(() -> state(binder) == RealCastService.CastState.SinkConnected));

        byte[] notice = "{\"req\":\"startcastsuc\",\"id\":1,\"data\":\"\"}".getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket otherPc = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            otherPc.send(new DatagramPacket(notice, notice.length, InetAddress.getByName("127.0.0.1"), CastSink.CMD_PORT));
        }
        Thread.sleep(300);

        assertEquals(RealCastService.CastState.SinkConnected, state(binder));
        assertFalse(broadcastSent(app, "com.brasavia.real.JustCast.START_CAST"));
    }

    /** Taps desk share, waits for the sink, taps, gives the capture consent; returns the published stream. */
    private CastSink.Stream castUntilConfirmed() throws Exception {
        tapDeskShare();
        assertTrue("sink found", waitUntil(() -> broadcastSent(app, "com.brasavia.real.JustCast.SINK_CONNECTED")
                && state(binder) == RealCastService.CastState.SinkConnected));
        int before = sink.requests().size();

        tapDeskShare();
        Intent consent = null;
        for (int i = 0; i < 200 && consent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            consent = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("capture consent asked", consent);
        assertEquals(ScreenShotActivity.class.getName(), consent.getComponent().getClassName());
        ActivityController<ScreenShotActivity> shot = Robolectric.buildActivity(ScreenShotActivity.class, consent).setup();
        Intent ask = shadowOf(shot.get()).getNextStartedActivityForResult().intent;
        Intent granted = new Intent();
        granted.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Projection().asBinder());
        // as on a device for an app targeting SDK 26: no MediaProjection callback is required (U+)
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(269849258L)));
        try {
            shadowOf(shot.get()).receiveResult(ask, Activity.RESULT_OK, granted);
            assertTrue("casting", waitUntil(() -> broadcastSent(app, "com.brasavia.real.JustCast.START_CAST")));
        } finally {
            Compatibility.clearOverrides();
        }
        List<String> sent = commands().subList(before, sink.requests().size());
        assertTrue(sent.toString(), sent.indexOf("startcast") >= 0 && sent.indexOf("startcast") < sent.indexOf("isstartsuc"));
        String stream = start(before + sent.indexOf("startcast"));
        assertTrue(stream, stream.startsWith("deskshare-"));
        CastSink.Stream published = sink.stream("live/" + stream);
        assertNotNull(published);
        return published;
    }

    /**
     * Another app holding the cast permission opens and closes the lesson stream by broadcast; a
     * repeated open is ignored, and so is an open from an app without the permission.
     */
    @Test
    public void lessonBroadcastsHaveTheSinkRelayTheStreamOnceThenStopIt() throws Exception {
        tapDeskShare();
        assertTrue(waitUntil(() -> state(binder) == RealCastService.CastState.SinkConnected));
        int before = sink.relayCalls().size();

        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(
                new Intent("com.brasavia.real.JustCast.OpenLesson").putExtra("rtmp_remote_address", "127.0.0.1:1"));
        idle();
        Intent open = new Intent("com.brasavia.real.JustCast.OpenLesson").putExtra("rtmp_remote_address", "127.0.0.1");
        app.sendBroadcast(open);
        app.sendBroadcast(open);
        app.sendBroadcast(new Intent("com.brasavia.real.JustCast.ColseLesson"));

        assertTrue(waitUntil(() -> sink.relayCalls().size() == before + 2));
        Thread.sleep(300);
        assertEquals(new HashSet<>(Arrays.asList(
                "method=publish&key=deskshare&address=rtmp://127.0.0.1/encoder/",
                "method=unpublish&key=deskshare")), new HashSet<>(sink.relayCalls().subList(before, sink.relayCalls().size())));
    }

    /**
     * In Miracast mode (nothing in the app writes the mode setting; it is set here) the cast
     * button switches the system's Wi-Fi display on and asks for a scan. The job stops there under
     * Robolectric: the hidden DisplayManager calls reach a display service without Wi-Fi displays,
     * so no status change ever comes back.
     */
    @Test
    public void inMiracastModeTheCastButtonSwitchesTheSystemWifiDisplayOn() throws Exception {
        app.getSharedPreferences("JustCastPrefs", 0).edit().putBoolean("IsJustCastMode", false).commit();
        ContentResolver settings = app.getContentResolver();
        Settings.Global.putInt(settings, "wifi_display_on", 0);

        tapDeskShare();
        tapDeskShare();

        assertEquals(1, Settings.Global.getInt(settings, "wifi_display_on"));
    }

    private static Object state(IBinder binder) {
        try {
            return CastTestSupport.castState(binder);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stream named by the startcast request at index i. */
    private static String start(int i) {
        return sink.requests().get(i).getAsJsonObject("data").get("rtmp_port").getAsString();
    }

    private static List<String> commands() {
        List<String> names = new ArrayList<>();
        for (JsonObject r : sink.requests()) {
            names.add(r.get("req").getAsString());
        }
        return names;
    }

    /** The system's side of a granted screen capture. */
    static class Projection extends IMediaProjection.Stub {
        @Override public void start(IMediaProjectionCallback callback) { }
        @Override public void stop() { }
        @Override public boolean canProjectAudio() { return false; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }
}
