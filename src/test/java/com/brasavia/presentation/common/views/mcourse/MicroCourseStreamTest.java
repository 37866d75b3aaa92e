package com.brasavia.presentation.common.views.mcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.presentation.common.views.mcourse.models.DialogMode;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketLoginResponse;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketShowFile;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketVideoControl;
import com.brasavia.presentation.common.views.mcourse.util.CommonUtil;
import com.brasavia.presentation.common.views.mcourse.util.Config;
import com.brasavia.stubsink.PcHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** J78: what the teacher draws on a MicroCourseView reaches the PC host as mcourse packets. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MicroCourseStreamTest {

    private static PcHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new PcHost();
    }

    @AfterClass
    public static void stopHost() {
        host.close();
    }

    @Test
    public void penEraserAndPointerReachTheHostInTheOrderDrawn() throws Exception {
        Config.setHostIp("127.0.0.1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MicroCourseView board = new MicroCourseView(activity);
        board.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 800, 600);
        board.setPathRecorder(new HostPathRecorder());

        board.setMode(DialogMode.MODE_DRAWLINE);
        touch(board, MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 24; i++) {
            touch(board, MotionEvent.ACTION_MOVE, 100 + 10 * i, 100);
        }
        touch(board, MotionEvent.ACTION_UP, 400, 100);
        board.setMode(DialogMode.MODE_EraserLINE);
        touch(board, MotionEvent.ACTION_DOWN, 50, 60);
        touch(board, MotionEvent.ACTION_UP, 70, 60);
        board.setMode(DialogMode.MODE_ARROW);
        touch(board, MotionEvent.ACTION_MOVE, 300, 200);

        long end = System.currentTimeMillis() + 10000;
        while (host.packets().size() < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<Map.Entry<String, JsonElement>> packets = host.packets();
        assertEquals(4, packets.size());
        assertEquals("/drowline", packets.get(0).getKey());
        JsonArray first = line(packets.get(0));
        assertEquals(20, first.size());
        assertEquals(100f, first.get(0).getAsJsonObject().get("x").getAsFloat(), 0f);
        assertEquals("800", packets.get(0).getValue().getAsJsonObject().get("padWith").getAsString());
        JsonArray rest = line(packets.get(1));
        assertEquals(first.get(19), rest.get(0));
        assertEquals(400f, rest.get(rest.size() - 1).getAsJsonObject().get("x").getAsFloat(), 0f);
        assertEquals("/droweraser", packets.get(2).getKey());
        assertEquals(2, line(packets.get(2)).size());
        assertEquals("/showcursor", packets.get(3).getKey());
        JsonObject point = JsonParser.parseString(packets.get(3).getValue().getAsJsonObject().get("point").getAsString()).getAsJsonObject();
        assertEquals(300f, point.get("x").getAsFloat(), 0f);
    }

    @Test
    public void packetsAreTheJsonOfTheirFields() {
        assertEquals("{\"fileType\":\"PDF\",\"file\":\"a.pdf\",\"page\":2,\"displayType\":3,\"width\":1000,\"heigth\":800}",
                new PacketShowFile(PacketShowFile.FileType.PDF, "a.pdf", 2, 1000, 800, 3).toJson());
        assertEquals("{\"mVideoStatus\":\"PAUSE\",\"mProgress\":1500}",
                new PacketVideoControl(PacketVideoControl.VideoStatus.PAUSE, 1500).toJson());
        PacketLoginResponse login = CommonUtil.parseJson(
                "{\"statusCode\":30002,\"authToken\":\"t\",\"width_box\":1920,\"height_box\":1080}", PacketLoginResponse.class);
        assertEquals(30002, login.getStatusCode());
        assertEquals(1920, login.getWidth_box());
    }

    private static JsonArray line(Map.Entry<String, JsonElement> packet) {
        return JsonParser.parseString(packet.getValue().getAsJsonObject().get("line").getAsString()).getAsJsonArray();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }
}
