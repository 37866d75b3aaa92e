/*
 * Event carrying one path string, stored in the public field mPath.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：裁剪完毕
 */
public class CropperFinishEvent {
    public String mPath;

    public CropperFinishEvent(String path) {
        mPath = path;
    }
}
