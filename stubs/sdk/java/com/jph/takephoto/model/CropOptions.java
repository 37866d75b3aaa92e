/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which Maven Central does not serve.
 * Written from this app's calls only (PersonalEditActivity, MyCourseEditActivity).
 */
package com.jph.takephoto.model;

/** Crop settings: the aspect ratio aspectX:aspectY of the cut. */
public class CropOptions {
    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** The app always asks for the library's own cropper; this stand-in always crops itself. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
