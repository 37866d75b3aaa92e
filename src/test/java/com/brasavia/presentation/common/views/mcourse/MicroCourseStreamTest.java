/*
 * Drives a MicroCourseView inside a Robolectric activity with synthetic touch events, then checks
 * that the packets a local PcHost collects carry a pen stroke, an eraser stroke and a pointer
 * move, in the order they were drawn. A second test pins the exact JSON that CommonUtil produces
 * for two packet types, and the fields it reads back for a third. Config's host IP is global
 * state: the stream test sets it, and the @After method clears it after every test.
 */
package com.brasavia.presentation.common.views.mcourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.common.views.mcourse.models.DialogMode;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketLoginResponse;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketShowFile;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketVideoControl;
import com.brasavia.presentation.common.views.mcourse.util.CommonUtil;
import com.brasavia.presentation.common.views.mcourse.util.Config;
import com.brasavia.stubsink.PcHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** What the teacher draws on a MicroCourseView reaches the PC host as mcourse packets. */
@RunWith(RobolectricTestRunner.class)
public class MicroCourseStreamTest {

    /**
     * Runs after every test, including one that fails, so the loopback host IP set by the stream
     * test never reaches a later test.
     */
    @After
    public void forgetHost() {
        Config.setHostIp(null);
    }

    @Test
    public void penEraserAndPointerReachTheHostInTheOrderDrawn() throws Exception {
        // try-with-resources closes the host even when an assertion below fails.
        try (PcHost host = new PcHost()) {
            Config.setHostIp("127.0.0.1");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MicroCourseView board = new MicroCourseView(activity);
            // The 800-pixel width comes back as the "padWith" field of the first line packet.
            activity.setContentView(board, new ViewGroup.LayoutParams(800, 600));
            // Idling the main looper runs the layout pass, so the board has its 800x600 size
            // before any touch arrives.
            shadowOf(Looper.getMainLooper()).idle();

            board.setMode(DialogMode.MODE_DRAWLINE);
            // The stroke is one down event at x=100, 24 moves at x=110 to 340, and one up event at
            // x=400. That is 26 points if each event adds one.
            touch(board, MotionEvent.ACTION_DOWN, 100, 100);
            for (int i = 1; i <= 24; i++) {
                touch(board, MotionEvent.ACTION_MOVE, 100 + 10 * i, 100);
            }
            touch(board, MotionEvent.ACTION_UP, 400, 100);
            // The eraser stroke is only a down event and an up event, which is why its packet is
            // expected to hold exactly 2 points.
            board.setMode(DialogMode.MODE_EraserLINE);
            touch(board, MotionEvent.ACTION_DOWN, 50, 60);
            touch(board, MotionEvent.ACTION_UP, 70, 60);
            // In arrow mode a lone move, with no down event before it, is expected to send a
            // /showcursor packet.
            board.setMode(DialogMode.MODE_ARROW);
            touch(board, MotionEvent.ACTION_MOVE, 300, 200);

            // Packets arrive asynchronously. The loop polls every 20 ms for at most 10 seconds,
            // then the count is asserted exactly, so a fifth packet that is already there also
            // fails the test.
            long end = System.currentTimeMillis() + 10000;
            while (host.packets().size() < 4 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            List<Map.Entry<String, JsonElement>> packets = host.packets();
            assertEquals(4, packets.size());
            // a stroke goes out in batches of 20 points, each batch starting at the last one's end
            assertEquals("/drowline", packets.get(0).getKey());
            // With 20 points per batch, the first batch covers x=100 to 290, starting with the
            // down point.
            JsonArray first = json(packets.get(0), "line").getAsJsonArray();
            assertEquals(20, first.size());
            assertEquals(100f, first.get(0).getAsJsonObject().get("x").getAsFloat(), 0f);
            assertEquals("800", packets.get(0).getValue().getAsJsonObject().get("padWith").getAsString());
            assertEquals("/drowline", packets.get(1).getKey());
            JsonArray rest = json(packets.get(1), "line").getAsJsonArray();
            // JsonElement equality compares content. The second batch must therefore open with a
            // copy of the first batch's 20th point (x=290) and end with the up point at x=400.
            assertEquals(first.get(19), rest.get(0));
            assertEquals(400f, rest.get(rest.size() - 1).getAsJsonObject().get("x").getAsFloat(), 0f);
            assertEquals("/droweraser", packets.get(2).getKey());
            assertEquals(2, json(packets.get(2), "line").getAsJsonArray().size());
            assertEquals("/showcursor", packets.get(3).getKey());
            assertEquals(300f, json(packets.get(3), "point").getAsJsonObject().get("x").getAsFloat(), 0f);
        }
    }

    @Test
    public void packetsAreTheJsonOfTheirFields() {
        // The expected strings fix the key names, their order and the number format. displayType
        // is the constructor's last argument, yet it is expected before width and heigth.
        assertEquals("{\"fileType\":\"PDF\",\"file\":\"a.pdf\",\"page\":2,\"displayType\":3,\"width\":1000,\"heigth\":800}",
                CommonUtil.toJson(new PacketShowFile(PacketShowFile.FileType.PDF, "a.pdf", 2, 1000, 800, 3)));
        assertEquals("{\"mVideoStatus\":\"PAUSE\",\"mProgress\":1500}",
                CommonUtil.toJson(new PacketVideoControl(PacketVideoControl.VideoStatus.PAUSE, 1500)));
        // Only statusCode and width_box are checked. The authToken and height_box keys just have
        // to parse without error.
        PacketLoginResponse login = CommonUtil.parseJson(
                "{\"statusCode\":30002,\"authToken\":\"t\",\"width_box\":1920,\"height_box\":1080}", PacketLoginResponse.class);
        assertEquals(30002, login.getStatusCode());
        assertEquals(1920, login.getWidth_box());
    }

    /** A packet field that itself holds JSON text (a line's points, the cursor's point). */
    private static JsonElement json(Map.Entry<String, JsonElement> packet, String field) {
        // Line and cursor packets carry their points as a JSON string inside the JSON object, so
        // the field is read as a string and parsed a second time.
        return JsonParser.parseString(packet.getValue().getAsJsonObject().get(field).getAsString());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both set to now, with meta state 0. Dispatch is
        // synchronous, so the event can be recycled back to the pool right after.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
