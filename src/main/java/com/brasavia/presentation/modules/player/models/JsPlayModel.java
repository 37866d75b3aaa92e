/*
 * Gson binding for a play payload whose JSON keys look like file paths; the "video.txt" object
 * nests the video and its pages, while first-page audio and strokes sit at top level.
 */
package com.brasavia.presentation.modules.player.models;

import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.StrokeModel;
import com.brasavia.presentation.modules.recorder.models.VideoModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsPlayModel {

    /**
     * Pre-created so the holder is non-null when the key is absent or the model is built directly.
     */
    @SerializedName("video.txt")
    public VideoTxt videoTxt = new VideoTxt();

    @SerializedName("page0/audio.mp3")
    public String audio;

    @SerializedName("page0/stroke.txt")
    public List<StrokeModel> strokeTxt;

    public static class VideoTxt {
        public VideoModel video;
        public List<PageModel> pages;

    }
}
