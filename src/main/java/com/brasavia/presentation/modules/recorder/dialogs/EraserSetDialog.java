/*
 * Offers the eraser, undo and clear tools in a popup. Each icon carries an action string and a
 * selector drawable id under keyed tags. A click forwards both to clickEraserSelect and then
 * closes the popup.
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
import com.brasavia.presentation.modules.recorder.inter.InterEraserSet;
import com.brasavia.utils.StringUtils;

/**
 * 白板橡皮
 */
public class EraserSetDialog extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private InterEraserSet mListener;

    public EraserSetDialog(Context context, InterEraserSet listener) {
        mContext = context;
        mListener = listener;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_eraserset, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initView(view);
    }

    private void initView(View view) {
        ImageView iveraser = (ImageView) view.findViewById(R.id.iv_eraser);
        ImageView ivcancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ImageView ivclear = (ImageView) view.findViewById(R.id.iv_clear);
        // The listener tells the tools apart by these strings, so renaming one means matching the
        // handler's comparison.
        iveraser.setTag(R.id.eraser, "eraser");
        ivcancel.setTag(R.id.eraser, "undo");
        ivclear.setTag(R.id.eraser, "clear");
        // The selector id is passed along so the caller can show the chosen tool's pressed-state
        // icon.
        iveraser.setTag(R.id.eraser_bg, R.drawable.eraser_press_selector);
        ivcancel.setTag(R.id.eraser_bg, R.drawable.cancel_press_selector);
        ivclear.setTag(R.id.eraser_bg, R.drawable.clear_press_selector);
        iveraser.setOnClickListener(this);
        ivcancel.setOnClickListener(this);
        ivclear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The drawable id is stored as an Integer and parsed back from its string form before
            // reaching the listener.
            mListener.clickEraserSelect(v.getTag(R.id.eraser).toString(), StringUtils.parseInt(v.getTag(R.id.eraser_bg).toString()));
        }
        // Dismisses whether or not a listener exists.
        dismiss();
    }
}
