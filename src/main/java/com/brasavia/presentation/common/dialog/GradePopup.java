/*
 * Popup that lets the user pick one of five subjects, highlighting the choice and reporting its
 * code, "1" to "5", when OK is pressed. initAttributes sets the layout and a dimmed background,
 * and initViews looks up the views and wires the handlers. currGrade is the state shared between
 * the subject clicks and the OK button. Cancel closes the popup without any callback.
 */
package com.brasavia.presentation.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.zyyoona7.lib.BaseCustomPopup;

public class GradePopup extends BaseCustomPopup {
    private TextView mTvEnglish;
    private TextView mTvMath;
    private TextView mTvChinese;
    private TextView mTvPhysic;
    private TextView mTvChemistry;

    private Button mOkBtn;
    private Button mCancelBtn;


    /**
     * Starts at "3" to match the mTvChinese highlight applied in initViews, so pressing OK without
     * a selection reports "3".
     */
    private String currGrade="3";
    /**
     * Highlight colour drawn behind the selected subject.
     */
    private int backgroundColor = 0x10000000;
    private OnOkClickListener mOnOkClickListener;

    /**
     * Must be set before OK is pressed, since the OK handler calls it.
     */
    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        mOnOkClickListener = onOkClickListener;
    }

    public GradePopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.layout_grade, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                //弹窗背景亮度
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view) {
        mOkBtn = getView(R.id.btn_ok);
        mCancelBtn = getView(R.id.btn_cancel);
        mTvEnglish = getView(R.id.tv_one);
        mTvMath = getView(R.id.tv_two);
        mTvChinese = getView(R.id.tv_three);
        mTvPhysic = getView(R.id.tv_four);
        mTvChemistry = getView(R.id.tv_five);
        // Clears every highlight, then marks the default selection so the screen matches
        // currGrade.
        initUI();
        mTvChinese.setBackground(new ColorDrawable(backgroundColor));

        // Each subject click clears all highlights, stores its code and highlights itself; for
        // example, tapping mTvPhysic sets currGrade to "4" and tints only that view.
        mTvEnglish.setOnClickListener(view1 -> {
            initUI();
            currGrade="1";
            mTvEnglish.setBackground(new ColorDrawable(backgroundColor));
        });
        mTvMath.setOnClickListener(view1 -> {
            initUI();
            currGrade="2";
            mTvMath.setBackground(new ColorDrawable(backgroundColor));
        });
        mTvChinese.setOnClickListener(view1 -> {
            initUI();
            currGrade="3";
            mTvChinese.setBackground(new ColorDrawable(backgroundColor));
        });
        mTvPhysic.setOnClickListener(view1 -> {
            initUI();
            currGrade="4";
            mTvPhysic.setBackground(new ColorDrawable(backgroundColor));
        });
        mTvChemistry.setOnClickListener(view1 -> {
            initUI();
            currGrade="5";
            mTvChemistry.setBackground(new ColorDrawable(backgroundColor));
        });


        //确定按钮事件
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener receives the selected code.
                dismiss();
                mOnOkClickListener.onClickOk(currGrade);
            }
        });


        //取消按钮事件
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹窗
                dismiss();
            }
        });
    }

    /**
     * Resets all five subject views to a transparent background so that at most one highlight
     * shows.
     */
    private void initUI() {
        mTvEnglish.setBackground(new ColorDrawable(0x00000000));
        mTvMath.setBackground(new ColorDrawable(0x00000000));
        mTvChinese.setBackground(new ColorDrawable(0x00000000));
        mTvPhysic.setBackground(new ColorDrawable(0x00000000));
        mTvChemistry.setBackground(new ColorDrawable(0x00000000));
    }




    public interface OnOkClickListener {
        void onClickOk(String grade);
    }
}
