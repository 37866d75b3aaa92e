/*
 * Turns two fixed parallel string arrays into question models and shows them in a padded,
 * vertically scrolling list. initView and initVms do not run their work directly: each wraps its
 * body in an around closure (InitViewClosure or InitVmsClosure) and hands it to
 * ActivityLifecycleAspect, which decides when the body runs. The adapter is created only in
 * initData and attached in initViewBody, so initData must run first for the list to get a non-null
 * adapter. Likewise, setViewModel2Binding reads the view model that initVmsBody creates.
 */
package com.brasavia.presentation.modules.main.views;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.utils.DisplayUtil;
import com.brasavia.presentation.databinding.FragmentCommonQuestionBinding;
import com.brasavia.presentation.modules.main.adapters.CommonQuestionAdatper;
import com.brasavia.presentation.modules.main.vms.CommonQuestionVm;
import com.brasavia.presentation.modules.personal.models.QuestionModel;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** 常见问题
 */

public class CommonQuestionFragment extends BaseFragment<CommonQuestionVm,FragmentCommonQuestionBinding> {

    /**
     * Filled once by preClinit and passed to Factory.makeJP on every initView or initVms call to
     * describe that execution.
     */
    private static JoinPoint.StaticPart initViewStaticPart = null;
    private static JoinPoint.StaticPart initVmsStaticPart = null;
    /**
     * Paired with contents by index, so entry i of each becomes one list item; contents needs at
     * least as many entries as questions, or initData throws ArrayIndexOutOfBoundsException.
     */
    private  String [] questions = {"什么是微课APP？","微课APP有什么特点？","微课APP支持哪些文档格式？","微课APP如何使用我的讲义？","微课APP如何实现大屏投送？","微课APP录课时是否需要联网？","微课APP录制的课件有视频吗？","如何将录制的课件上传至平台？"};
    private  String [] contents = {"微课APP是一款简易的课件录制和制作软件，核心功能是将PPT、word、白板、相机拍照等讲义讲义配以语音讲解、文档标注、激光笔等生成多媒体课件。微课APP是爱班云课堂课件录制工具，须与爱班云课堂平台配套使用；\nPPT、word等讲义资料从PC端上传至爱班云课堂平台，微课APP从平台读取讲义资料，录制后生成课件，课件上传至爱班云课堂，提供播放。",
            "•极致易用\n     会用智能手机就会用微课APP！微课APP的使用极其简单，几乎无需培训，几分钟即可掌握。\n•多平台播放\n     微课APP录制的课件可在网页上播放，也可在智能手机上播放；\n•课件占用空间小\n     微课APP录制的内容一个小时一般在10-30M；\n•授课+录制\n     微课APP配以微课同屏软件可在有大屏幕的教室替代黑板，激光笔、电子白板、手写标注、拍照等一应俱全，并且全程录制。",
            "支持OFFICE：powerpoint、word，图片：jpg、png，gif，其他：pdf、mp3等；",
            " 讲义导入一般分为两步，\n•第一步：使用PC、笔记本电脑等登陆爱班云课堂后台（须注册用户），点击“讲义”，“上传讲义”；\n•第二步：在平板电脑打开课件软件，点击“我的讲义”，“导入讲义”，点击相应文档下载至平板中；",
            "微课APP内置大屏投送功能，可将手机屏幕投送至与PC相连的投影仪或大屏幕显示器。",
            "微课APP为单机版课件录制既授课软件，除导入讲义和上传课件时需要联网，课程讲解可在无网络环境下运行；",
            "微课中不录制教师的视频影像，一方面由于平板的摄像头难以固定获取教师的视频影像；另一方面，从网络教学的实践中证明，一般的知识传递过程中，同样的内容，“文档+语音”模式的学习效果优于“视频+语音”。",
            "点击“我的课件”，按住要上传的课件，则会显示“上传”按钮，点击“上传”，则自动将课件上传至您的用户后台中，用PC或笔记本电脑登录爱班云课堂后台，在“课件”列表中会显示您已上传的课件；"};
    private CommonQuestionAdatper mCommonQuestionAdatper;

    public static CommonQuestionFragment newInstance() {
        
        // Arguments are set even though empty.
        Bundle args = new Bundle();
        
        CommonQuestionFragment fragment = new CommonQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    public void initData() {

        // Stays null until this runs, and initViewBody attaches whatever is here.
        mCommonQuestionAdatper = new CommonQuestionAdatper(mActivity);

        List<QuestionModel> questionModels = new ArrayList<>();

        // The count comes from questions alone, so eight questions yield eight models, and extra
        // contents entries are ignored.
        for(int i = 0, count = questions.length; i < count; i++){
            QuestionModel questionModel = new QuestionModel(questions[i],contents[i]);
            questionModels.add(questionModel);
        }

        mCommonQuestionAdatper.addAll(questionModels);
    }

    /**
     * Reached only through InitViewClosure.run, and the joinPoint parameter is not used here.
     */
    static final void initViewBody(CommonQuestionFragment commonQuestionFragment, JoinPoint joinPoint){

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(commonQuestionFragment.mActivity);
        commonQuestionFragment.viewDatabinding.recycleviewCommonQuestion.setLayoutManager(gridLayoutManager);
        commonQuestionFragment.viewDatabinding.recycleviewCommonQuestion.setItemAnimator(new DefaultItemAnimator());
        // The same 12dp spacing is applied on all four sides of the inner RecyclerView.
        int spacing = DisplayUtil.dp2px(commonQuestionFragment.mActivity,12);
        commonQuestionFragment.viewDatabinding.recycleviewCommonQuestion.getRecyclerView().setPadding(spacing,spacing,spacing,spacing);
        // With clipping off, items can draw outside their bounds and scroll through the padding
        // area instead of being cut off at its edge.
        commonQuestionFragment.viewDatabinding.recycleviewCommonQuestion.getRecyclerView().setClipChildren(false);
        commonQuestionFragment.viewDatabinding.recycleviewCommonQuestion.getRecyclerView().setClipToPadding(false);

        commonQuestionFragment.viewDatabinding.recycleviewCommonQuestion.setAdapter(commonQuestionFragment.mCommonQuestionAdatper);
    }

    @Override
    public void initView() {
        // Runs the body through the lifecycle aspect
        try {
            // The closure state holds the fragment at index 0 and the join point at index 1,
            // matching what InitViewClosure.run casts.
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(new InitViewClosure(new Object[]{this, Factory.makeJP(initViewStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the aspect through unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    static final void initVmsBody(CommonQuestionFragment commonQuestionFragment,JoinPoint joinPoint){

        // Binds the new view model to this fragment, and setViewModel2Binding later copies it into
        // the binding.
        commonQuestionFragment.viewModel = new CommonQuestionVm(commonQuestionFragment);
    }

    @Override
    public void initVms() {
        try {
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(new InitVmsClosure(new Object[]{this, Factory.makeJP(initVmsStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        this.viewDatabinding.setVm(this.viewModel);
    }

    private static void preClinit() {
        // Describes both methods as public (modifier "1"), with no parameters and a void return.
        Factory factory = new Factory("CommonQuestionFragment.java", CommonQuestionFragment.class);
        initViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.main.views.CommonQuestionFragment", "", "", "", "void"), 88);
        initVmsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.CommonQuestionFragment", "", "", "", "void"), 100);
    }

    static {
        // Runs at class load, so both static parts exist before any instance can call initView or
        // initVms.
        preClinit();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the RuntimeException return
        // type lets callers write throw rethrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
