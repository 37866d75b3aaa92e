/*
 * Shows six pen-colour icons in a popup. Each icon holds two keyed tags: its colour string from
 * RecorderMainModel.PEN_COLOR and a matching mipmap icon id. A click passes both to clickPenColor
 * and then dismisses the popup. Unlike the other popups, this one takes focus.
 */
package com.brasavia.presentation.modules.recorder.dialogs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.recorder.inter.InterColorSet;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;
import com.brasavia.utils.StringUtils;

/**
 * 白板颜色选择
 */
public class ColorSetDialog extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private InterColorSet mListener;

    public ColorSetDialog(Context context, InterColorSet listener) {
        mContext = context;
        mListener = listener;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_colorset, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and back input while it is shown; outside touches also
        // dismiss it because a background drawable is set.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initView(view);
    }

    private void initView(View view) {
        ImageView ivcolor1 = (ImageView) view.findViewById(R.id.iv_color_black);
        ImageView ivcolor2 = (ImageView) view.findViewById(R.id.iv_color_red);
        ImageView ivcolor3 = (ImageView) view.findViewById(R.id.iv_color_blue);
        ImageView ivcolor4 = (ImageView) view.findViewById(R.id.iv_color_green);
        ImageView ivcolor5 = (ImageView) view.findViewById(R.id.iv_color_purple);
        ImageView ivcolor6 = (ImageView) view.findViewById(R.id.iv_color_orange);
        // Keyed tags let one view carry both values. Index 0 to 5 of PEN_COLOR must line up with
        // black, red, blue, green, purple and orange, the same order colorNames uses in
        // PenSetDialog.
        ivcolor1.setTag(R.id.color, RecorderMainModel.PEN_COLOR[0]);
        ivcolor2.setTag(R.id.color, RecorderMainModel.PEN_COLOR[1]);
        ivcolor3.setTag(R.id.color, RecorderMainModel.PEN_COLOR[2]);
        ivcolor4.setTag(R.id.color, RecorderMainModel.PEN_COLOR[3]);
        ivcolor5.setTag(R.id.color, RecorderMainModel.PEN_COLOR[4]);
        ivcolor6.setTag(R.id.color, RecorderMainModel.PEN_COLOR[5]);
        // The icon id is stored as an Integer tag and parsed back in onClick, so the listener gets
        // the resource id of the icon for the picked colour.
        ivcolor1.setTag(R.id.color_bg, R.mipmap.black_icon);
        ivcolor2.setTag(R.id.color_bg, R.mipmap.red_icon);
        ivcolor3.setTag(R.id.color_bg, R.mipmap.blue_icon);
        ivcolor4.setTag(R.id.color_bg, R.mipmap.green_icon);
        ivcolor5.setTag(R.id.color_bg, R.mipmap.purple_icon);
        ivcolor6.setTag(R.id.color_bg, R.mipmap.orange_icon);
        ivcolor1.setOnClickListener(this);
        ivcolor2.setOnClickListener(this);
        ivcolor3.setOnClickListener(this);
        ivcolor4.setOnClickListener(this);
        ivcolor5.setOnClickListener(this);
        ivcolor6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Reads both tags from the clicked view; only the six views wired above use this
            // listener, so both tags are present.
            mListener.clickPenColor(v.getTag(R.id.color).toString(), StringUtils.parseInt(v.getTag(R.id.color_bg).toString()));
        }
        // Dismisses even when no listener is set, so a click always closes the popup.
        dismiss();
    }
}
