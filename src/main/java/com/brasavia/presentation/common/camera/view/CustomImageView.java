/*
 * A thumbnail item that loads an image file into its inner image view and reports clicks on the
 * image or on its delete control to a registered callback. Both constructors inflate the same
 * layout and wire the two clicks, skipping the wiring in the layout editor. setDataModel stores
 * the path that each callback later receives.
 */
package com.brasavia.presentation.common.camera.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brasavia.presentation.R;

public class CustomImageView extends LinearLayout implements View.OnClickListener {

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public CustomImageView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_image_view, this, true);
        if (!isInEditMode()) {
            this.findViewById(R.id.delImg).setOnClickListener(this);
            this.findViewById(R.id.imageView).setOnClickListener(this);
        }
    }

    public CustomImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_image_view, this, true);
        if (!isInEditMode()) {
            this.findViewById(R.id.delImg).setOnClickListener(this);
            this.findViewById(R.id.imageView).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id, and nothing happens when no callback is set.
        if (view.getId() == R.id.delImg) {
            if (this.callBack != null) {
                this.callBack.onPicDelClick(this.imgPath);
            }
        } else if (view.getId() == R.id.imageView) {
            if (this.callBack != null) {
                this.callBack.onThumbnailClick(this.imgPath);
            }
        }
    }

    /**
     * Null until setDataModel runs, so clicks before that pass null to the callback.
     */
    private String imgPath;

    public void setDataModel(String imgPath) {
        this.imgPath = imgPath;
        ImageView imageView = (ImageView) this.findViewById(R.id.imageView);
        // The path is loaded as a file URI with memory and disk caching both off, so the file
        // itself is read each time and cropped to fill the view.
        Glide.with(this.getContext()).load("file://" + this.imgPath).skipMemoryCache(true).dontAnimate().
                diskCacheStrategy(DiskCacheStrategy.NONE).
                centerCrop().into(imageView);
    }

    public interface CallBack {
        void onPicDelClick(String imgPath);

        void onThumbnailClick(String imgPath);
    }
}
