/*
 * Shows search results under four tabs, each backed by its own child fragment inside
 * fl_result_content. Clicking a tab's indicator recolours the tab strip, shows that tab's child
 * and posts a SearchIndicatorClickEvent on RxBus. initView and initVms do not run their work
 * directly: each packs the fragment and a join point into a closure and passes it to
 * ActivityLifecycleAspect's around advice, which reaches initViewBody or initVmsBody through that
 * closure. currTag and the fixed order of mBaseFragments tie the tab strip, the visible child and
 * the target of search() together. search() may run before the view is built; it marks isInitial
 * so view setup skips its own empty-key search.
 */
package com.brasavia.presentation.modules.search.views;

import android.os.Bundle;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.rxevents.SearchIndicatorClickEvent;
import com.brasavia.presentation.databinding.FragmentSearchResultBinding;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.brasavia.presentation.modules.search.vms.SearchResultVm;
import com.hwangjr.rxbus.RxBus;

import java.security.InvalidParameterException;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchResultFragment extends BaseFragment<SearchResultVm, FragmentSearchResultBinding> {

    /**
     * Each static part describes the execution of initView or initVms; it is built once here and
     * reused to make a fresh JoinPoint on every call.
     */
    private static final JoinPoint.StaticPart INIT_VIEW_JOIN_POINT;
    private static final JoinPoint.StaticPart INIT_VMS_JOIN_POINT;

    static {
        Factory factory = new Factory("SearchResultFragment.java", SearchResultFragment.class);
        INIT_VIEW_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView",
                "com.brasavia.presentation.modules.search.views.SearchResultFragment", "", "", "", "void"), 59);
        INIT_VMS_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms",
                "com.brasavia.presentation.modules.search.views.SearchResultFragment", "", "", "", "void"), 115);
    }

    private SearchResultAdapter mAdapter;
    /**
     * Tab order is fixed here: 0 micro_course, 1 excellent_course, 2 broadcast_course, 3 teacher.
     * bindEvent, search and getCurrPosition all rely on these indices.
     */
    private ArrayList<BaseFragment> mBaseFragments;
    private BaseFragment currentFragment;
    /**
     * -1 means the colour has not been read yet; switchIndicatorColor loads both colours from
     * resources the first time it runs.
     */
    private int bgNormalColor = -1;
    private int bgPressedColor = -1;

    /**
     * Tag of the selected tab, starting on micro_course; clicks change it, and search and
     * initResultFragment read it.
     */
    private String currTag = "micro_course";
    /**
     * Set by search so that initResultFragment does not issue a second, empty-key search for
     * results that are already requested.
     */
    private boolean isInitial;

    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initData() {
        // The adapter is built only once, so repeated initData calls keep the same instance.
        if (null == mAdapter) {
            mAdapter = new SearchResultAdapter(getContext());
        }
    }

    /**
     * Adds the current child before the click listeners are wired, so mBaseFragments and
     * currentFragment already exist when a click reaches initSearchResultList.
     */
    static final void initViewBody(SearchResultFragment fragment, JoinPoint point) {
        fragment.initResultFragment();
        fragment.bindEvent();
    }

    // The body runs through the lifecycle aspect's around advice
    @Override
    public void initView() {
        try {
            // The aspect's advice runs the body through the closure; any throwable from it,
            // checked or not, is rethrown unchanged through sneakyThrow.
            JoinPoint point = Factory.makeJP(INIT_VIEW_JOIN_POINT, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void initChildFragment() {
        // Built only once, so search() and initResultFragment can both call this in either order
        // without making duplicate children.
        if (null == mBaseFragments) {
            mBaseFragments = new ArrayList<>();
            mBaseFragments.add(ResultMicroFragment.newInstance());
            mBaseFragments.add(ResultCourseFragment.newInstance());
            mBaseFragments.add(ResultLiveroomFragment.newInstance());
            mBaseFragments.add(ResultTeacherFragment.newInstance());
        }
    }

    /**
     * Content Fragment切换
     *
     * @param lastfragment 上一个
     * @param nextfragment 下一个
     */
    private void switchContent(BaseFragment lastfragment, BaseFragment nextfragment) {
        // Clicking the tab that is already showing does nothing, so no fragment transaction is
        // issued.
        if (currentFragment != nextfragment) {
            currentFragment = nextfragment;
            if (!nextfragment.isAdded()) {// 先判断是否被add过
                // A child that has not been added yet is first removed in its own transaction,
                // then the previous child is hidden and the new one is added.
                // commitAllowingStateLoss lets both commits go through after state has been saved,
                // though the change can then be lost on restore.
                getChildFragmentManager().beginTransaction().remove(nextfragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().hide(lastfragment).add(R.id.fl_result_content, nextfragment).commitAllowingStateLoss();
            } else {
                // A child that is already added is only hidden or shown, so it keeps its loaded
                // results.
                getChildFragmentManager().beginTransaction().hide(lastfragment).show(nextfragment).commitAllowingStateLoss();
            }
        }
    }

    //事件绑定
    private void bindEvent() {
        //微课
        viewDatabinding.linIndicatorMicro.setOnClickListener(view -> initSearchResultList("micro_course", 0));
        //精品课
        viewDatabinding.linIndicatorCourse.setOnClickListener(view -> initSearchResultList("excellent_course", 1));
        //直播课
        viewDatabinding.linIndicatorLiveroom.setOnClickListener(view -> initSearchResultList("broadcast_course", 2));
        //名师
        viewDatabinding.linIndicatorTeacher.setOnClickListener(view -> initSearchResultList("teacher", 3));
    }

    /**
     * For example, clicking the teacher indicator sets currTag to "teacher", highlights tab 3,
     * shows mBaseFragments.get(3) and then posts the bus event.
     */
    private void initSearchResultList(String tagCourse, int position) {
        currTag = tagCourse;
        switchIndicatorColor(tagCourse);
        switchContent(currentFragment, mBaseFragments.get(position));
        RxBus.get().post(new SearchIndicatorClickEvent());
    }

    static final void initVmsBody(SearchResultFragment fragment, JoinPoint point) {
        // An existing view model is kept, so repeated calls do not replace it.
        if (null == fragment.viewModel) {
            fragment.viewModel = new SearchResultVm(fragment);
        }
    }

    // The body runs through the lifecycle aspect's around advice
    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(INIT_VMS_JOIN_POINT, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * Indicator颜色切换
     *
     * @param searchTag 标志tag
     */
    private void switchIndicatorColor(String searchTag) {
        // Both colours are resolved lazily and cached, so later tab switches skip the resource
        // lookups.
        switch (bgNormalColor) {
            case -1:
                bgNormalColor = getContext().getResources().getColor(R.color.common_black_color);
                break;
            default:
                break;
        }
        switch (bgPressedColor) {
            case -1:
                bgPressedColor = getContext().getResources().getColor(R.color.common_blue_color);
                break;
            default:
                break;
        }
        // Exactly one tab gets the pressed colour and a visible underline. Any unrecognised tag
        // falls into the default branch and is styled as micro_course.
        switch (searchTag) {
            case "micro_course":
            default:
                viewDatabinding.tvIndicatorMicro.setTextColor(bgPressedColor);
                viewDatabinding.tvIndicatorCourse.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorLiveroom.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorTeacher.setTextColor(bgNormalColor);
                viewDatabinding.viewIndicatorMicro.setVisibility(View.VISIBLE);
                viewDatabinding.viewIndicatorCourse.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorLiveroom.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorTeacher.setVisibility(View.GONE);
                break;
            case "excellent_course":
                viewDatabinding.tvIndicatorMicro.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorCourse.setTextColor(bgPressedColor);
                viewDatabinding.tvIndicatorLiveroom.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorTeacher.setTextColor(bgNormalColor);
                viewDatabinding.viewIndicatorMicro.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorCourse.setVisibility(View.VISIBLE);
                viewDatabinding.viewIndicatorLiveroom.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorTeacher.setVisibility(View.GONE);
                break;
            case "broadcast_course":
                viewDatabinding.tvIndicatorMicro.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorCourse.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorLiveroom.setTextColor(bgPressedColor);
                viewDatabinding.tvIndicatorTeacher.setTextColor(bgNormalColor);
                viewDatabinding.viewIndicatorMicro.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorCourse.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorLiveroom.setVisibility(View.VISIBLE);
                viewDatabinding.viewIndicatorTeacher.setVisibility(View.GONE);
                break;
            case "teacher":
                viewDatabinding.tvIndicatorMicro.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorCourse.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorLiveroom.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorTeacher.setTextColor(bgPressedColor);
                viewDatabinding.viewIndicatorMicro.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorCourse.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorLiveroom.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorTeacher.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Creates the children if needed, so it works before the view exists. The key goes only to the
     * child for currTag; for example, with currTag "excellent_course" only ResultCourseFragment at
     * index 1 searches. A tag outside the four known values throws InvalidParameterException.
     */
    public void search(String searchTag, String key) {
        initChildFragment();
        isInitial = true;
        switch (currTag) {
            case "micro_course":
                ((ResultMicroFragment) mBaseFragments.get(0)).search(key);
                break;
            case "excellent_course":
                ((ResultCourseFragment) mBaseFragments.get(1)).search(key);
                break;
            case "broadcast_course":
                ((ResultLiveroomFragment) mBaseFragments.get(2)).search(key);
                break;
            case "teacher":
                ((ResultTeacherFragment) mBaseFragments.get(3)).search(key);
                break;
            default:
                throw new InvalidParameterException();
        }
    }

    private void initResultFragment() {
        switchIndicatorColor(currTag);
        initChildFragment();
        // The first child shown matches currTag, which is micro_course unless a click changed it.
        currentFragment = mBaseFragments.get(getCurrPosition(currTag));
        // Plain commit is used here, so calling this after the fragment's state has been saved
        // throws IllegalStateException.
        getChildFragmentManager().beginTransaction().add(R.id.fl_result_content, currentFragment).commit();
        //如果已经初始化过了 切换frgament的时候就不必再请求数据
        if (!isInitial) {
            // An empty key loads the initial results for the current tab when search() has not
            // been called yet.
            search(currTag, "");
        }
    }

    private int getCurrPosition(String currTag) {
        // Maps a tag to its index in mBaseFragments; for example "broadcast_course" gives 2.
        // Unknown tags throw instead of falling back to 0.
        int result = 0;
        switch (currTag) {
            case "micro_course":
                result = 0;
                break;
            case "excellent_course":
                result = 1;
                break;
            case "broadcast_course":
                result = 2;
                break;
            case "teacher":
                result = 3;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T has no effect at run time, so the original
        // throwable escapes without being wrapped. The RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
