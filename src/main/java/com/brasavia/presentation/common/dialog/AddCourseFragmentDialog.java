/*
 * Dialog fragment that lets the user enter or edit one name and reports it back through
 * BaseDialogListener. initData reads the button labels and an optional starting title from the
 * fragment arguments. initView and initVms do not do their work directly: each packs itself into a
 * closure for ActivityLifecycleAspect, and the closure's run calls initViewBody or initVmsBody.
 * initViewBody fills the buttons and text field, then wires the click handlers in initEvent.
 */
package com.brasavia.presentation.common.dialog;

import android.text.TextUtils;
import android.view.Window;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.DialogAddCourseFragmentBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ================================================
 * 显示：设置名称，点击确定后此名称生效
 * ================================================
 */
public class AddCourseFragmentDialog extends BaseFragment<AddCourseDialogVm,DialogAddCourseFragmentBinding> {

    private static JoinPoint.StaticPart initViewJoinPoint = null;
    private static JoinPoint.StaticPart initVmsJoinPoint = null;

    /**
     * The listener must be set through setBaseDialogListener before either button is tapped, since
     * both handlers call it without a null check.
     */
    private BaseDialogListener mListener;
    /**
     * Labels for the confirm and close buttons, in that order; initViewBody reads indexes 0 and 1,
     * so the array needs at least two entries.
     */
    private String[] mButtonHint;

    private String oldTitle;

    static
    {
        initJoinPoints();
    }

    //生成 initView / initVms 的静态连接点，供生命周期切面使用
    private static void initJoinPoints()
    {
        Factory factory = new Factory("AddCourseFragmentDialog.java", AddCourseFragmentDialog.class);
        initViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.common.dialog.AddCourseFragmentDialog",
                "", "", "", "void"), 49);
        initVmsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.common.dialog.AddCourseFragmentDialog",
                "", "", "", "void"), 81);
    }

    public void setBaseDialogListener(BaseDialogListener listener)
    {
        mListener = listener;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_add_course_fragment;
    }

    @Override
    public void initData()
    {
        // The fragment's arguments must be non-null and hold a "button_hint" array; when "title"
        // is absent, oldTitle becomes "" and nothing is prefilled.
        mButtonHint = getArguments().getStringArray("button_hint");
        oldTitle = getArguments().getString("title","");
    }

    static final void initViewBody(AddCourseFragmentDialog dialog, JoinPoint point)
    {
        dialog.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        //设置按钮的名称
        dialog.viewDatabinding.tvAffirmOperation.setText(dialog.mButtonHint[0]);
        dialog.viewDatabinding.tvCloseOperation.setText(dialog.mButtonHint[1]);

        // The field is prefilled only when a title was given; for "Math" the selection is set to
        // 4, which puts the cursor after the last character.
        if(!TextUtils.isEmpty(dialog.oldTitle))
        {
            dialog.viewDatabinding.etDialogContent.setText(dialog.oldTitle);
            //将光标移动到文本末尾
            dialog.viewDatabinding.etDialogContent.setSelection(dialog.oldTitle.length());
        }

        dialog.initEvent();
    }

    @Override
    public void initView()
    {
        try {
            // The dialog and join point go into the state array by position, index 0 and index 1,
            // which is the order InitViewClosure.run reads them back in.
            JoinPoint point = Factory.makeJP(initViewJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void initEvent()
    {
        //确定 -> 名称不为空时回调新名称
        viewDatabinding.tvAffirmOperation.setOnClickListener(v -> {
            // Input is trimmed first, so "  Math  " is reported as "Math", while an entry of only
            // spaces counts as empty and the dialog stays open.
            String newTitle = viewDatabinding.etDialogContent.getText().toString().trim();
            if(TextUtils.isEmpty(newTitle))
            {
                showDefaultAlert("","名称不能为空~");
            } else {
                // The field is cleared only after the listener has the text, so the same instance
                // starts empty if it is shown again.
                dismiss();
                mListener.btnLeftClick(newTitle);
                viewDatabinding.etDialogContent.setText("");
            }
        });

        //取消关闭
        viewDatabinding.tvCloseOperation.setOnClickListener(view -> {
            dismiss();
            mListener.btnRightClick();
            viewDatabinding.etDialogContent.setText("");
        });
    }

    static final void initVmsBody(AddCourseFragmentDialog dialog, JoinPoint point)
    {
        // setViewModel2Binding binds this field, so it needs this body to have run first, or it
        // binds null.
        dialog.viewModel = new AddCourseDialogVm(dialog);
    }

    @Override
    public void initVms()
    {
        try {
            JoinPoint point = Factory.makeJP(initVmsJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding()
    {
        viewDatabinding.setVm(viewModel);
    }

    //不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so a checked exception passes through without a
        // throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }


    public interface BaseDialogListener
    {
        void btnLeftClick(String newContent);

        void btnRightClick();

    }

}
