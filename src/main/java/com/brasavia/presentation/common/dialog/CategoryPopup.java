/*
 * Popup that offers five category labels as single-choice options and reports the chosen label
 * when OK is tapped. initViews finds the views, clears every option's background through initUI
 * and highlights the default option. Each option's click handler repeats that clear-then-highlight
 * step and stores its label in currCategory. OK dismisses the popup and passes currCategory to
 * OnOkClickListener, while Cancel only dismisses it.
 */
package com.brasavia.presentation.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.zyyoona7.lib.BaseCustomPopup;

public class CategoryPopup extends BaseCustomPopup {

    private Button mOkBtn;
    private Button mCancelBtn;

    private TextView mTvEnglish;
    private TextView mTvMath;
    private TextView mTvChinese;
    private TextView mTvPhysic;
    private TextView mTvChemistry;

    /**
     * This starting value matches the option highlighted in initViews, so tapping OK without
     * choosing reports this label.
     */
    private String currCategory = "语文";

    /**
     * ARGB highlight colour for the selected option: black at alpha 0x10, a faint tint; the 0 used
     * in initUI is fully transparent.
     */
    private int backgroundColor = 0x10000000;

    private OnOkClickListener mOnOkClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener)
    {
        this.mOnOkClickListener = onOkClickListener;
    }


    public CategoryPopup(Context context)
    {
        super(context);
    }

    @Override
    protected void initAttributes()
    {
        setContentView(R.layout.layout_category, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false).setBackgroundDimEnable(true).setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view)
    {
        mOkBtn = getView(R.id.btn_ok);
        mCancelBtn = getView(R.id.btn_cancel);

        mTvEnglish = getView(R.id.tv_english);
        mTvMath = getView(R.id.tv_math);
        mTvChinese = getView(R.id.tv_chinese);
        mTvPhysic = getView(R.id.tv_physic);
        mTvChemistry = getView(R.id.tv_chemistry);
        initUI();
        mTvChinese.setBackground(new ColorDrawable(backgroundColor));

        mTvEnglish.setOnClickListener(v->{
            // Clearing all five options before highlighting one keeps only a single option marked
            // at a time.
            initUI();
            currCategory = "英语";
            mTvEnglish.setBackground(new ColorDrawable(backgroundColor));
        });

        mTvMath.setOnClickListener(v->{
            initUI();
            currCategory = "数学";
            mTvMath.setBackground(new ColorDrawable(backgroundColor));
        });

        mTvChinese.setOnClickListener(v->{
            initUI();
            currCategory = "语文";
            mTvChinese.setBackground(new ColorDrawable(backgroundColor));
        });

        mTvPhysic.setOnClickListener(v->{
            initUI();
            currCategory = "物理";
            mTvPhysic.setBackground(new ColorDrawable(backgroundColor));
        });

        mTvChemistry.setOnClickListener(v->{
            initUI();
            currCategory = "化学";
            mTvChemistry.setBackground(new ColorDrawable(backgroundColor));
        });

        mOkBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                // The popup is dismissed before the callback runs; mOnOkClickListener must have
                // been set, because it is called without a null check.
                mOnOkClickListener.onClickOk(currCategory);
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel calls no listener and leaves currCategory as it was.
                dismiss();
            }
        });
    }

    private void initUI()
    {
        mTvEnglish.setBackground(new ColorDrawable(0));
        mTvMath.setBackground(new ColorDrawable(0));
        mTvChinese.setBackground(new ColorDrawable(0));
        mTvPhysic.setBackground(new ColorDrawable(0));
        mTvChemistry.setBackground(new ColorDrawable(0));
    }

    public interface OnOkClickListener
    {
        /**
         * category receives the label string of the option last tapped, or the default one.
         */
        void onClickOk(String category);
    }
}
