package com.brasavia.real.rtmp;

import static com.brasavia.presentation.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.FrameLayout;

import com.brasavia.stubsink.CastSink;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Both directions through their callers' API: the camera view publishes to the sink, and a stream the
 * sink holds is played. The codecs are the platform's, here Robolectric's, set up as
 * pass-through codecs of the phone's hardware: they hand on what they are fed.
 */
@RunWith(RobolectricTestRunner.class)
public class RtmpStreamTest {

    private static CastSink sink;

    @BeforeClass
    public static void startSink() throws Exception {
        sink = new CastSink();
    }

    @AfterClass
    public static void stopSink() throws Exception {
        sink.close();
    }

    private static final ShadowMediaCodec.CodecConfig PASS_THROUGH =
            new ShadowMediaCodec.CodecConfig(320 * 240 * 2, 320 * 240 * 2, (in, out) -> out.put(in));

    /**
     * The frames' picture is not checked: Robolectric's TextureView gives none (getBitmap makes
     * no texture layer and copies nothing, in LEGACY and NATIVE graphics modes alike).
     */
    @Test
    public void theCameraViewPublishesItsPreviewToTheSink() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("phone.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setIsEncoder(true).setColorFormats(new int[]{
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar}).build())
                .build());
        ShadowMediaCodec.addEncoder("phone.avc.encoder", PASS_THROUGH);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        CameraVideoView camera = CameraVideoView.loadCameraView(container);
        camera.setURL(sink.rtmpUrl());
        SurfaceTexture texture = new SurfaceTexture(0);
        camera.setSurfaceTexture(texture);
        camera.onSurfaceTextureAvailable(texture, 320, 240);

        assertTrue("published", waitUntil(() -> sink.stream("live/rcamera") != null && sink.stream("live/rcamera").publishing));
        CastSink.Stream stream = sink.stream("live/rcamera");
        for (int i = 0; i < 100 && stream.video.isEmpty(); i++) {
            camera.onSurfaceTextureUpdated(texture);
            Thread.sleep(50);
        }
        assertTrue("frames reached the sink", !stream.video.isEmpty());
        assertEquals("10", stream.metadata.get("framerate"));
        int w = Integer.parseInt(stream.metadata.get("width"));
        int h = Integer.parseInt(stream.metadata.get("height"));
        assertEquals(w * h * 3 / 2, stream.video.get(0).length);

        camera.onSurfaceTextureDestroyed(texture);
        assertTrue("unpublished", waitUntil(() -> !stream.publishing));
    }

    /**
     * A stream the sink holds is played: its frames pass the phone's decoder and reach the
     * player's sink in their colours.
     */
    @Test
    public void aStreamFromTheSinkPlaysInItsColours() throws Exception {
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // as a device's decoder, it names its colour format in its output format
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            }
        }));
        CastSink.Stream lesson = sink.addStream("live/lesson");
        lesson.metadata.put("width", "4");
        lesson.metadata.put("height", "2");
        // I420, 4x2: the left half red, the right half blue; twice, as the decoder first gives its format
        byte[] frame = {81, 81, 41, 41, 81, 81, 41, 41, 90, (byte) 240, (byte) 240, 110};
        lesson.video.addAll(Arrays.asList(frame, frame));
        List<int[]> shown = new CopyOnWriteArrayList<>();

        RTMPProvider.instance().StartVideoPlayer(new Handler(Looper.getMainLooper()), "lesson", sink.rtmpUrl() + "/lesson");
        RTMPProvider.instance().setPlayerSink("lesson", bitmap -> {
            int[] pixels = new int[8];
            bitmap.getPixels(pixels, 0, 4, 0, 0, 4, 2);
            shown.add(pixels);
        });

        assertTrue("frame shown", waitUntil(() -> !shown.isEmpty()));
        int r = 0xffff0000, b = 0xff0000ff;
        assertArrayEquals(new int[]{r, r, b, b, r, r, b, b}, shown.get(0));
    }
}
