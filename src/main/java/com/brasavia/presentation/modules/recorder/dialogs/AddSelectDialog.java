/*
 * Shows a popup of four add-content icons: board, picture, camera and folder. Each icon carries a
 * numeric action tag. A click turns the tag into a listener call or a folder route, always reports
 * the number through clickAddSelect, then closes the popup. The context passed in has to be an
 * Activity, since opening the folder casts it.
 */
package com.brasavia.presentation.modules.recorder.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.recorder.inter.InterAddSelect;
import com.brasavia.utils.StringUtils;
import com.fenbevel.router.RouterManager;

/**
 * 白板添加图片资源
 */
public class AddSelectDialog extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private InterAddSelect mListener;

    public AddSelectDialog(Context context, InterAddSelect listener) {
        mContext = context;
        mListener = listener;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_addselect, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup does not take focus. It can be closed by touching outside, and the background
        // drawable is set so that outside touches take effect.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initView(view);
    }

    private void initView(View view) {
        ImageView ivcamera = (ImageView) view.findViewById(R.id.iv_camera);
        ImageView ivpicture = (ImageView) view.findViewById(R.id.iv_picture);
        ImageView ivboard = (ImageView) view.findViewById(R.id.iv_board);
        ImageView ivfolder = (ImageView) view.findViewById(R.id.iv_folder);
        // 动作编号：1 白板，2 图片，3 相机，4 文件夹
        ivcamera.setTag(3);
        ivpicture.setTag(2);
        ivboard.setTag(1);
        ivfolder.setTag(4);
        ivcamera.setOnClickListener(this);
        ivpicture.setOnClickListener(this);
        ivboard.setOnClickListener(this);
        ivfolder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && mListener != null) {
            // A view without a tag, or a missing listener, makes the click do nothing; the popup
            // stays open.
            int action = StringUtils.parseInt(v.getTag().toString());
            switch (action) {
                // Action 1 (board) has no case here; like every action, it is still reported
                // through clickAddSelect below.
                case 3:
                    mListener.openCamera();
                    break;
                case 2:
                    mListener.openPicture();
                    break;
                case 4:
                    openFolder();
                    break;
                default:
                    break;
            }
            // Runs after the specific action, so camera, picture and folder clicks reach the
            // listener twice: once directly and once as a number.
            mListener.clickAddSelect(action);
            dismiss();
        }
    }

    private void openFolder() {
        // Uses the router to open the material picker for a result; the result is delivered to the
        // calling Activity, not to this popup.
        RouterManager.getService(((Activity)mContext)).toSelectMaterialActivityForResult();
    }
}
