/*
 * Shows a feedback form whose content field is capped at MAX characters, with a live counter
 * beside it. As in FansActivity, initVms and initView each build a JoinPoint from a static part
 * prepared at class load, wrap it with the activity in a closure and pass the closure to
 * ActivityLifecycleAspect. The closure's run calls the matching static *Around method, which
 * creates the view model or attaches the text watcher.
 */
package com.brasavia.presentation.modules.personal.views;

import android.text.Editable;
import android.text.Selection;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.utils.SimpleTextWatcher;
import com.brasavia.presentation.databinding.ActivityFeedbackBinding;
import com.brasavia.presentation.modules.personal.handles.FeedbackHandler;
import com.brasavia.presentation.modules.personal.vms.FeedbackVm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackActivity extends BaseActivity<FeedbackVm, ActivityFeedbackBinding> implements FeedbackHandler {

    /**
     * The character limit for etContent; the counter strings below hard-code 100, so changing this
     * value also means changing those strings.
     */
    private static final int MAX = 100;

    // 切面织入所用的连接点静态信息
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;

    static {
        // This block comes after the "= null" field initializers, so the parts it sets are not
        // overwritten by them.
        prepareJoinPoints();
    }

    private static void prepareJoinPoints() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.FeedbackActivity",
                "", "", "", "void"), 19);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.personal.views.FeedbackActivity", "", "", "", "void"), 35);
    }

    /**
     * 填充的布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Holds the body of initVms: it creates the FeedbackVm that setViewModel2Binding passes to the
     * layout.
     */
    static final void initVmsAround(FeedbackActivity activity, JoinPoint joinPoint) {
        activity.viewModel = new FeedbackVm(activity);
    }

    /**
     * 初始化viewModel
     */
    @Override
    protected void initVms() {
        // Any Throwable from the aspect or the body is rethrown unchanged through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648 为 AspectJ 闭包的链接标志
            aspect.activityLifecycleJoinPoint(new FeedbackActivityInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * viewModel绑定到UI
     */
    @Override
    protected void setViewModel2Binding() {
        // Both the handler and the view model are set on the binding, so the layout can use both.
        viewDatabinding.setFeedbackHandle(this);
        viewDatabinding.setFeedbackVm(viewModel);
    }

    /**
     * Holds the body of initView: it runs the base setup through superInitView and then attaches
     * the length-limiting watcher.
     */
    static final void initViewAround(FeedbackActivity activity, JoinPoint joinPoint) {
        activity.superInitView();
        activity.viewDatabinding.etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the length from the field's current Editable rather than from s, and that
                // Editable is what gets trimmed when it is too long.
                Editable editable = activity.viewDatabinding.etContent.getText();
                int len = editable.length();

                // Example: pasting text that makes the content 120 characters with the cursor at
                // the end keeps only the first 100 characters, moves the cursor to 100, sets the
                // counter to "100/100" and shows an alert.
                if (len > MAX) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX);
                    // setText notifies this same watcher again; that nested call sees 100
                    // characters and takes the else branch.
                    activity.viewDatabinding.etContent.setText(newStr);
                    // setText replaces the content, so the Editable is read again before the
                    // selection is set.
                    editable = activity.viewDatabinding.etContent.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    activity.viewDatabinding.tvCount.setText(("100/100"));
                    activity.showDefaultAlert("", "\u5df2\u7ecf\u8fbe\u5230\u53ef\u8f93\u5165\u5b57\u6570\u4e0a\u9650");
                } else {
                    // While the text is within the limit, the counter shows the current length
                    // over 100; for example, 37 characters display as "37/100".
                    activity.viewDatabinding.tvCount.setText(String.format("%s/100", s.length()));
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new FeedbackActivityInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)", with T
        // inferred as RuntimeException so no checked exception needs declaring.
        throw (T) thrown;
    }

    /**
     * Lets the static initViewAround reach BaseActivity.initView, which it cannot call through
     * super.
     */
    private void superInitView() {
        super.initView();
    }

}
