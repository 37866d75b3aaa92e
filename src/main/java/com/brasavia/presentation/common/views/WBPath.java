/*
 * A Path that counts how many moveTo, lineTo and quadTo calls it has taken, with reset zeroing the
 * count, and keeps a class-wide tally of live instances: the constructor adds one and finalize
 * takes one away, both under the class lock. Other Path methods such as cubicTo or addPath leave
 * the count unchanged.
 */
package com.brasavia.presentation.common.views;

import android.graphics.Path;

public class WBPath extends Path {
    public int mMode;
    public int mIndex;
    public int mIndexInTotal;
    public int mWidth;
    public int mColor;
    public float mZoomRatio;
    public boolean bShow;
    public boolean bRemove;
    public int mPointCount = 0;

    /**
     * Shared by all instances and changed only inside synchronized blocks on WBPath.class, so
     * concurrent constructions and finalizations do not lose updates.
     */
    public static int create_object_count=0;
    public WBPath() {
        super();
        mMode = 0;

        mZoomRatio = 1;
        bShow = true;
        bRemove = false;

        mIndex = -1;
        mIndexInTotal = -1;

        synchronized (WBPath.class) {
            create_object_count++;
        }
    }

    public void finalize() {
        synchronized (WBPath.class) {
            create_object_count --;
        }
        try {
            super.finalize();
        } catch (Throwable t) {
        }
    }

    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        mPointCount ++;
    }

    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        mPointCount ++;
    }

    public void reset() {
        // Zeroed before super.reset so the count matches the now-empty path.
        mPointCount = 0;
        super.reset();
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        mPointCount ++;
    }

    public int getPointCount() {
        return mPointCount;
    }
}
