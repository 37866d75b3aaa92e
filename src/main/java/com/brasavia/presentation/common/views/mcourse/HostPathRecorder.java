package com.brasavia.presentation.common.views.mcourse;

import android.graphics.PointF;
import android.util.Log;

import com.brasavia.presentation.common.views.mcourse.protocol.PacketBaseResponse;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketDrawLine;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketJson;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketShowCursor;
import com.brasavia.presentation.common.views.mcourse.util.CommonUtil;
import com.brasavia.presentation.common.views.mcourse.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Streams the strokes of a MicroCourseView to the PC host (Config.getHostIp(), port
 * PORT_SERVER_HTTP): each batch is POSTed as the JSON of its packet to the packet's path, one
 * after the other in the order drawn. A line is the JSON array of its points ({"x":..,"y":..}),
 * padWith the width of the space they are in.
 */
public class HostPathRecorder implements PathRecorder {

    private static final String TAG = "HostPathRecorder";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Points given by drawLine(x, y, down) are already in the 0-1000 space.
     */
    private static final String NORMALIZED_WIDTH = "1000";

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final List<PointF> mNormalLine = new ArrayList<PointF>();

    /**
     * A point with the pen down is added to the current line; the first one with the pen up ends
     * the line and sends it.
     */
    @Override
    public void drawLine(float normalX, float normalY, boolean isPressDown) {
        mNormalLine.add(new PointF(normalX, normalY));
        if (!isPressDown) {
            drawLine(mNormalLine, NORMALIZED_WIDTH);
            mNormalLine.clear();
        }
    }

    @Override
    public void moveArrow(float x, float y) {
        post(Config.URL_PATH_SHOWCURSOR, new PacketShowCursor(CommonUtil.toJson(new PointF(x, y))));
    }

    @Override
    public void drawLine(List<PointF> points, String viewWidth) {
        post(Config.URL_PATH_DRAWLINE, new PacketDrawLine(CommonUtil.toJson(points), viewWidth));
    }

    @Override
    public void drawEraser(List<PointF> points, String viewWidth) {
        post(Config.URL_PATH_DRAWEraser, new PacketDrawLine(CommonUtil.toJson(points), viewWidth));
    }

    /**
     * Without a host (Config.setHostIp) nothing is sent. The packet is turned into JSON at once
     * (callers reuse their point lists), then sent in the background; a failure or a refusal is
     * only logged.
     */
    private void post(final String path, PacketJson packet) {
        if (Config.getHostIp() == null) {
            return;
        }
        final String body = CommonUtil.toJson(packet);
        final String url = "http://" + Config.getHostIp() + ":" + Config.PORT_SERVER_HTTP + path;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
                try (Response response = client.newCall(request).execute()) {
                    PacketBaseResponse result = CommonUtil.parseJson(response.body().string(), PacketBaseResponse.class);
                    if (result == null || result.getStatusCode() != PacketBaseResponse.STATUS_OK) {
                        Log.w(TAG, path + " refused: " + (result == null ? response.code() : result.getStatusCode()));
                    }
                } catch (Exception e) {
                    Log.e(TAG, path + " failed: " + e);
                }
            }
        });
    }
}
