/*
 * Shows the user's local micro courses in a RecyclerView that supports pull-to-refresh and
 * load-more, and reacts to taps on its rows. Lifecycle methods (initView, initVms, onResume,
 * onActivityResult) and listener callbacks (onRefresh, onLoadMore and the click hooks) each build
 * an AspectJ JoinPoint and hand ActivityLifecycleAspect a closure whose run calls the matching
 * ...Body method, so the real work happens only when the aspect proceeds. Results from
 * MicroLocalVm arrive through the micro...Callback methods, which clear, fill, append to or edit
 * MicroCourseAdapter. itemPos is the shared state: a row tap or more-click records it, and the
 * later activity result and the upload and delete callbacks all act on the adapter item at that
 * index.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.app.AppConfig;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.rxevents.NewMicroCourseEvent;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.utils.ZipUtil;
import com.brasavia.presentation.databinding.FragmentMicroLocalBinding;
import com.brasavia.presentation.modules.main.adapters.MicroCourseAdapter;
import com.brasavia.presentation.modules.main.vms.MicroLocalVm;
import com.brasavia.presentation.modules.player.views.MicroWebPlayActivity;
import com.brasavia.presentation.modules.player.views.RenameFragment;
import com.brasavia.utils.MD5;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This instance registers itself with the adapter and the RecyclerView in initData, initViewBody
 * and initEvent, so sub-view, more-view, refresh, load-more and row-tap events all land here.
 */
public class MicroLocalFragment extends BaseFragment<MicroLocalVm, FragmentMicroLocalBinding>
        implements OnSubViewClickListener, SwipeRefreshLayout.OnRefreshListener, RenameFragment.OnEnsureClickListener, RenameFragment.OnCancelClickListener, RecyclerArrayAdapter.OnLoadMoreListener, OnMoreViewClickListener {
    /**
     * There is one static join-point description for each advised method, all built once in
     * initStaticParts. Each wrapper passes its own part to Factory.makeJP, so a wrong pairing
     * would report the wrong method signature to the aspect.
     */
    private static JoinPoint.StaticPart initViewStaticPart = null;
    private static JoinPoint.StaticPart initVmsStaticPart = null;
    private static JoinPoint.StaticPart activityResultStaticPart = null;
    private static JoinPoint.StaticPart configClickStaticPart = null;
    private static JoinPoint.StaticPart refreshStaticPart = null;
    private static JoinPoint.StaticPart ensureClickStaticPart = null;
    private static JoinPoint.StaticPart cancelClickStaticPart = null;
    private static JoinPoint.StaticPart loadMoreStaticPart = null;
    private static JoinPoint.StaticPart moreClickStaticPart = null;
    private static JoinPoint.StaticPart resumeStaticPart = null;
    /**
     * Created lazily in initData and reused afterwards. onResumeBody treats null as meaning setup
     * has not happened yet.
     */
    private MicroCourseAdapter mMicroCourseAdapter;
    private boolean isDownloading = false;
    private int downloadPosition;
    private long mLastclick;
    /**
     * Position of the row last tapped or last more-clicked. onActivityResultBody,
     * microUploadCallback and microDeleteCallback index the adapter with it, so they act on
     * whichever item sits at that index when they run.
     */
    private int itemPos;

    static {
        // Every wrapper reads a static part, so the parts have to exist before any instance method
        // runs; the static initializer guarantees this at class load.
        initStaticParts();
    }

    // The lifecycle and click methods below are routed through ActivityLifecycleAspect.
    private static void initStaticParts() {
        // Each makeSJP call describes a method-execution join point by its modifiers, name,
        // declaring type, colon-separated parameter types and names, exceptions and return type.
        // For example, onActivityResult is described by "int:int:android.content.Intent" with
        // names "requestCode:resultCode:data".
        Factory factory = new Factory("MicroLocalFragment.java", MicroLocalFragment.class);
        initViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.main.views.MicroLocalFragment",
                "", "", "", "void"), 134);
        initVmsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.MicroLocalFragment",
                "", "", "", "void"), 179);
        activityResultStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult",
                "com.brasavia.presentation.modules.main.views.MicroLocalFragment", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 189);
        configClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfigClick",
                "com.brasavia.presentation.modules.main.views.MicroLocalFragment", "android.view.View:int",
                "view:position", "", "void"), 209);
        refreshStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh", "com.brasavia.presentation.modules.main.views.MicroLocalFragment",
                "", "", "", "void"), 233);
        ensureClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEnsureClick",
                "com.brasavia.presentation.modules.main.views.MicroLocalFragment", "java.lang.String", "newName", "",
                "void"), 238);
        cancelClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCancelClick",
                "com.brasavia.presentation.modules.main.views.MicroLocalFragment", "", "", "", "void"), 243);
        loadMoreStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.main.views.MicroLocalFragment", "", "", "", "void"), 270);
        moreClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onMoreClick",
                "com.brasavia.presentation.modules.main.views.MicroLocalFragment", "android.view.View:int",
                "view:position", "", "void"), 279);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.brasavia.presentation.modules.main.views.MicroLocalFragment",
                "", "", "", "void"), 284);
    }

    public static MicroLocalFragment newInstance() {
        Bundle args = new Bundle();
        MicroLocalFragment fragment = new MicroLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_micro_local;
    }

    @Override
    public void initData() {
        // The guard keeps the existing adapter and its items when initData runs again, and it
        // attaches the sub-view listener only once, together with the new adapter.
        if (mMicroCourseAdapter == null) {
            mMicroCourseAdapter = new MicroCourseAdapter(mActivity);
            mMicroCourseAdapter.setOnSubViewClickListener(this);
        }
    }

    /**
     * Reads mMicroCourseAdapter, so initData must already have created it, or setMore throws a
     * NullPointerException. It configures the list and attaches the adapter with a progress view,
     * then wires the listeners last.
     */
    static final void initViewBody(MicroLocalFragment fragment, JoinPoint point) {
        fragment.viewDatabinding.recycleViewMicroLocal.setLayoutManager(new LinearLayoutManager(fragment.mActivity));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged and notifyDataSetChanged rebind rows in
        // place, without the cross-fade the default animator would run.
        itemAnimator.setSupportsChangeAnimations(false);
        fragment.viewDatabinding.recycleViewMicroLocal.setItemAnimator(itemAnimator);
        fragment.viewDatabinding.recycleViewMicroLocal.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        fragment.viewDatabinding.recycleViewMicroLocal.setEmptyView(R.layout.view_empty);
        // Passing this as the listener makes the adapter call onLoadMore when the footer layout
        // comes into view.
        fragment.mMicroCourseAdapter.setMore(R.layout.view_more, fragment);
        fragment.viewDatabinding.recycleViewMicroLocal.setAdapterWithProgress(fragment.mMicroCourseAdapter);
        fragment.initEvent();
    }

    /**
     * Does no setup itself. It records this as both the executing object and the target in a join
     * point, wraps this and the join point in MicroLocalFragment$AjcClosure1, and gives the
     * closure to ActivityLifecycleAspect. initViewBody runs only if the aspect's advice proceeds.
     */
    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            // linkClosureAndJoinPoint ties the closure to the join point, which is how the
            // aspect's proceed reaches the closure's run method.
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A Throwable of any kind, checked or unchecked, leaves unchanged through rethrow, so
            // callers see the body's or the aspect's own exception rather than a wrapper.
            throw rethrow(throwable);
        }
    }


    private void initEvent() {
        viewDatabinding.recycleViewMicroLocal.setRefreshListener(this);
        mMicroCourseAdapter.setOnMoreViewClickListener(this);

        // The position is stored in itemPos before the player opens, so that the upload or delete
        // result that comes back later can find the same item. Request code 101 is the value
        // onActivityResultBody checks for.
        mMicroCourseAdapter.setOnItemClickListener((view, position) -> {
            itemPos = position;
            MicroCourseModel model = mMicroCourseAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("recorderRootPath", model.getLocalPath());
            bundle.putString("recorderName", model.title);
            bundle.putString("time", model.time_long);
            bundle.putInt("status", model.status);

            Intent intent = new Intent(mActivity, MicroWebPlayActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 101);
        });
    }

    public void microDownloadCallback() {

    }


    /**
     * setViewModel2Binding binds whatever viewModel holds at the moment it is called, so the
     * binding only sees this instance if it runs after this method.
     */
    static final void initVmsBody(MicroLocalFragment fragment, JoinPoint point) {
        fragment.viewModel = new MicroLocalVm(fragment);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * viewmodle绑定到视图
     */
    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }


    /**
     * Every result goes first to the superclass and to UMShareAPI. After that, only request 101
     * from the row tap is handled: result 803 uploads the item at itemPos and 110 deletes it, and
     * any other result code is ignored. For example, after a tap on row 2 and a result of 110,
     * microDelete receives item 2, and microDeleteCallback later removes index 2.
     */
    final void onActivityResultBody(int requestCode, int resultCode, Intent data, JoinPoint point) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            ManageLog.Action("upload micro course file or delete course");
            switch (resultCode) {
                case 803:
                    viewModel.microUpload(mMicroCourseAdapter.getItem(itemPos));
                    break;
                case 110:
                    viewModel.microDelete(mMicroCourseAdapter.getItem(itemPos));
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JoinPoint point = Factory.makeJP(activityResultStaticPart, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onConfigClickBody(MicroLocalFragment fragment, View view, int position, JoinPoint point) {
    }

    @Override
    public void onConfigClick(View view, int position) {
        try {
            JoinPoint point = Factory.makeJP(configClickStaticPart, this, this, view, Conversions.intObject(position));
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, view, Conversions.intObject(position), point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Replaces the list instead of appending to it. It stops the refresh indicator, clears the old
     * rows, and then adds info. microListMoreCallback is the counterpart that appends.
     */
    public void microLocalCallback(List<MicroCourseModel> info) {
        viewDatabinding.recycleViewMicroLocal.setRefreshing(false);
        mMicroCourseAdapter.clear();
        mMicroCourseAdapter.addAll(info);
    }

    /**
     * Leaves the current rows in place. It only shows msg with an empty title and stops the
     * refresh indicator.
     */
    public void microListErrorCallback(String msg) {
        showErrorAlert("", msg);
        viewDatabinding.recycleViewMicroLocal.setRefreshing(false);
        mMicroCourseAdapter.notifyDataSetChanged();
    }

    public void microDeleteCallback(String msg) {
        // Removes the row at itemPos. For example, an itemPos of 2 removes the third row, and the
        // rows after it move up one index.
        mMicroCourseAdapter.remove(itemPos);
        showDefaultAlert("", msg);
    }

    public void microRenameCallback(String msg) {

    }

    static final void onRefreshBody(MicroLocalFragment fragment, JoinPoint point) {
        // Pull-to-refresh and the delayed reload in onResumeBody both ask the view model for the
        // list through this same call.
        fragment.viewModel.microLocalList();
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint point = Factory.makeJP(refreshStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure9(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onEnsureClickBody(MicroLocalFragment fragment, String newName, JoinPoint point) {
    }

    @Override
    public void onEnsureClick(String newName) {
        try {
            JoinPoint point = Factory.makeJP(ensureClickStaticPart, this, this, newName);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, newName, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure11(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onCancelClickBody(MicroLocalFragment fragment, JoinPoint point) {
    }

    @Override
    public void onCancelClick() {
        try {
            JoinPoint point = Factory.makeJP(cancelClickStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure13(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Handles RxBus NewMicroCourseEvent by inserting the event's course at index 0, so it appears
     * at the top. Every existing row's position grows by one as a result.
     */
    @Subscribe
    public void subscribeNewMicroCourseEvent(NewMicroCourseEvent event) {
        mMicroCourseAdapter.add(0, event.mMicroCourseModel);
    }


    public void microUploadCallback() {
        // Marks the item at itemPos with status 3 and redraws every row. status is the same field
        // that a row tap passes to the player under the key "status".
        showDefaultAlert("", "上传成功");
        mMicroCourseAdapter.getItem(itemPos).status = 3;
        mMicroCourseAdapter.notifyDataSetChanged();
    }

    private void showCenterToast() {
        Toast toast = Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    static final void onLoadMoreBody(MicroLocalFragment fragment, JoinPoint point) {
        // Called from the load-more footer registered in initViewBody. The items that come back
        // are appended by microListMoreCallback, not put in place of the current ones.
        fragment.viewModel.microLocalLoadMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(loadMoreStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure15(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void microListMoreCallback(List<MicroCourseModel> models) {
        // Appends models after the existing rows without clearing them.
        mMicroCourseAdapter.addAll(models);
    }

    static final void onMoreClickBody(MicroLocalFragment fragment, View view, int position, JoinPoint point) {
        // Only records the position, so that later itemPos users act on this row.
        fragment.itemPos = position;
    }

    @Override
    public void onMoreClick(View view, int position) {
        try {
            JoinPoint point = Factory.makeJP(moreClickStaticPart, this, this, view, Conversions.intObject(position));
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, view, Conversions.intObject(position), point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure17(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MicroCourseModel microCourseModel = null;
            microCourseModel = mMicroCourseAdapter.getItem((int) msg.arg1);
            switch (msg.what) {
                case 102:
                    //开始下载
                    microCourseModel.progress = 0;
                    microCourseModel.downloadStatus = 1;
                    mMicroCourseAdapter.notifyItemChanged(msg.arg1);
                    break;
                case 101:
                    //更新进度
                    microCourseModel.progress = msg.arg2;
                    if (microCourseModel.downloadStatus != 3) {
                        microCourseModel.downloadStatus = 3;
                        mMicroCourseAdapter.notifyItemChanged(msg.arg1);
                    }
                    break;
                case 103:
                    //下载完成
                    microCourseModel.progress = 100;
                    microCourseModel.downloadStatus = 2;
                    microCourseModel.isDownloaded = true;
                    microCourseModel.localPath = AppConfig.getInstance().getPATH_COURSE_DOWNLOAD() + MD5.getMD5Code(microCourseModel.fileUrl) + File.separator + StringUtils.getHttpFileName(microCourseModel.fileUrl);
                    microCourseModel.userId = BaseApplication.sUserBean.id;
                    microCourseModel.id = mMicroCourseAdapter.getItem(downloadPosition).id;
                    mMicroCourseAdapter.notifyItemChanged(msg.arg1);
                    try {
                        File file = new File(microCourseModel.localPath);
                        String tempPath = file.getParent() + File.separator + "temp" + File.separator;
                        ZipUtil.upZipFile(file, tempPath);
                        microCourseModel.localPath = tempPath;
                        microCourseModel.createTime = System.currentTimeMillis();
                        viewModel.microSave(microCourseModel);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * The null check skips the reload when initData has not yet created the adapter. Otherwise the
     * reload is posted on the RecyclerView's queue and runs on the UI thread after 100 ms, and its
     * result replaces the rows through microLocalCallback.
     */
    final void onResumeBody(JoinPoint point) {
        super.onResume();
        if (mMicroCourseAdapter != null) {
            viewDatabinding.recycleViewMicroLocal.postDelayed(() -> viewModel.microLocalList(), 100);
        }
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroLocalFragment$AjcClosure19(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without being declared or
        // wrapped. The method never returns normally, and the RuntimeException return type only
        // exists so that callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
