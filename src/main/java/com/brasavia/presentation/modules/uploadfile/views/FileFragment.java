/*
 * Shows local course files in a two-column refreshable grid and returns the tapped file's path to
 * the host activity as an activity result. After checkPermissionAndLoadFiles confirms mounted
 * storage and read permission, scans run one at a time on a single-thread executor, fill mDatas
 * and store the beans through DBUtil. mFileHandler brings first-scan results back to the adapter
 * and chains the second pass after the first. Lifecycle and load-more entry points build a join
 * point and go through ActivityLifecycleAspect's around advice, whose closure calls the matching
 * static *Body method.
 */
package com.brasavia.presentation.modules.uploadfile.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Toast;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.decorations.SpaceDecoration;
import com.brasavia.presentation.common.utils.BitmapUtils;
import com.brasavia.presentation.common.utils.DiskUtils;
import com.brasavia.presentation.databinding.FragmentFileBinding;
import com.brasavia.presentation.modules.uploadfile.adapters.LocalMaterialAdapter;
import com.brasavia.presentation.modules.uploadfile.vms.FileVm;
import com.brasavia.utils.SharedPreferencesHelper;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 本地文件课件
 */
public class FileFragment extends BaseFragment<FileVm, FragmentFileBinding> implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Join point descriptions for the five intercepted methods, built once in the static block and
     * passed to Factory.makeJP on every call.
     */
    private static final JoinPoint.StaticPart INIT_VIEW_PART;
    private static final JoinPoint.StaticPart INIT_VMS_PART;
    private static final JoinPoint.StaticPart ON_START_PART;
    private static final JoinPoint.StaticPart ON_REQUEST_PERMISSIONS_RESULT_PART;
    private static final JoinPoint.StaticPart ON_LOAD_MORE_PART;

    //生命周期方法的切面连接点
    static {
        Factory factory = new Factory("FileFragment.java", FileFragment.class);
        INIT_VIEW_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.uploadfile.views.FileFragment",
                        "", "", "", "void"), 166);
        INIT_VMS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.uploadfile.views.FileFragment",
                        "", "", "", "void"), 233);
        ON_START_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStart", "com.brasavia.presentation.modules.uploadfile.views.FileFragment",
                        "", "", "", "void"), 243);
        ON_REQUEST_PERMISSIONS_RESULT_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                        "com.brasavia.presentation.modules.uploadfile.views.FileFragment", "int:[Ljava.lang.String;:[I",
                        "requestCode:permissions:grantResults", "", "void"), 283);
        ON_LOAD_MORE_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                        "com.brasavia.presentation.modules.uploadfile.views.FileFragment", "", "", "", "void"), 342);
    }

    /**
     * Message codes for mFileHandler: 0 carries the first scan pass, 1 the second pass, and 2 is
     * handled as a no-op.
     */
    private final int INITIAL_TENCENT_MSG = 0;
    private final int INITIAL_OTHER_MSG = 1;
    private final int REFRESH_MSG = 2;

    /**
     * Created once in initData and reused, so a repeated initData call keeps the items already
     * shown.
     */
    private LocalMaterialAdapter mAdapter;
    /**
     * Written by tasks on mSingleThread and read by mFileHandler after the matching message
     * arrives.
     */
    private List<LocalFileBean> mDatas;
    //用于排除重复点击事件
    private long mLastclick;
    //创建单线程的线程池
    private ExecutorService mSingleThread;
    //用于判断是否第一次进入扫描SDcard下作业包目录
    private boolean isFirstScan = true;
    private boolean isScanning;
    /**
     * onRequestPermissionsResultBody matches on this code, and any other request code is ignored
     * there.
     */
    private final static int PERMISSION_REQUEST_CODE = 0x11;
    /**
     * Set when the user confirms the permission dialog, so that onStartBody rechecks the
     * permission on return from the settings screen.
     */
    private boolean isToSettings;//为读写权限点击确定是否跳转设置界面

    public static FileFragment newInstance() {
        Bundle args = new Bundle();
        FileFragment fragment = new FileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public void initData() {
        // A single worker runs scan tasks one after another in the order they are submitted, so a
        // refresh never overlaps a running scan.
        if (mSingleThread == null) {
            mSingleThread = Executors.newSingleThreadExecutor();
        }
        if (mAdapter == null) {
            mAdapter = new LocalMaterialAdapter(mActivity);
        }
        // Defaults to true until the second pass of the first scan writes false, and after that
        // later opens take the refresh path.
        isFirstScan = SharedPreferencesHelper.getBoolean(mActivity, "micro_course", "sharePrefs_key", true);
        // A 6-second throttle: mLastclick starts at 0, so the first call always scans, while a
        // second call 4 s later skips both the permission check and the scan.
        if (System.currentTimeMillis() - mLastclick > 6000) {
            mLastclick = System.currentTimeMillis();
            checkPermissionAndLoadFiles();
        }
    }

    /**
     * Replaces mDatas with one scan pass, posts the pass's message to the main thread, and only
     * then writes the beans to the database, so the list appears without waiting for the inserts.
     */
    private void initDataThread(final boolean isTencent) {
        mSingleThread.execute(() -> {
            ManageLog.Action("本地讲义搜索开始" + isTencent);
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            if (isTencent) {
                mDatas = DiskUtils.getInstance().getLocalTencentMSFiles(true);
            } else {
                // The flag is flipped before the second pass runs, so the next initData reads
                // false and takes refreshScannedDataThread.
                SharedPreferencesHelper.putBoolean(mActivity, "micro_course", "sharePrefs_key", false);
                mDatas = DiskUtils.getInstance().getLocalMSFiles(true);
            }
            Message msg = Message.obtain();
            if (isTencent) {
                msg.what = INITIAL_TENCENT_MSG;
            } else {
                msg.what = INITIAL_OTHER_MSG;
            }
            mFileHandler.sendMessage(msg);
            for (LocalFileBean bean : mDatas) {
                DBUtil.daoSession.getLocalFileBeanDao().insertOrReplace(bean);
            }
        });
    }

    /**
     * 刷新已经扫描的讲义列表，并重新写入数据库
     */
    private void refreshScannedDataThread() {
        // Runs both scans with false, appends their results to mDatas, then clears the table and
        // reinserts every bean; if the combined list is empty, the stored rows are left untouched.
        mSingleThread.execute(() -> {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            List<LocalFileBean> tencentDatas = DiskUtils.getInstance().getLocalTencentMSFiles(false);
            mDatas.addAll(tencentDatas);
            List<LocalFileBean> otherDatas = DiskUtils.getInstance().getLocalMSFiles(false);
            mDatas.addAll(otherDatas);
            if (mDatas != null && mDatas.size() > 0) {
                DBUtil.daoSession.getLocalFileBeanDao().deleteAll();
                for (LocalFileBean bean : mDatas) {
                    DBUtil.daoSession.getLocalFileBeanDao().insertOrReplace(bean);
                }
            }
        });
    }

    /**
     * The recycler is set up before anything can add items; on later opens the stored list is
     * requested from the view model instead of waiting for a disk scan.
     */
    static void initViewBody(FileFragment fragment, JoinPoint point) {
        fragment.initRecyclerView();
        if (!fragment.isFirstScan) {
            fragment.viewModel.localFileList();
        }
        fragment.bindEvent();
    }

    /**
     * The state array order {fragment, join point} must match the indexes the closure reads;
     * failures from the advice are rethrown unwrapped by rethrow.
     */
    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(INIT_VIEW_PART, this, this);
            Object[] state = {this, point};
            ActivityLifecycleAspect.aspectOf()
                    .activityLifecycleJoinPoint(new FileFragment$InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void bindEvent() {
        // Pending scan messages are removed first so they cannot touch the adapter while the
        // activity is finishing; the chosen path goes back under the "photo" extra with RESULT_OK.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (mFileHandler != null) {
                mFileHandler.removeCallbacksAndMessages(null);
            }
            Intent intent = new Intent();
            intent.putExtra("photo", mAdapter.getItem(position).localPath);
            mActivity.setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        // Two thresholds apply, both measured from the same elapsed value: at 3 s only the
        // view-model reload runs, while at 7 s the reload runs and storage is rescanned as well;
        // under 1 s the spinner is simply stopped.
        viewDatabinding.recycleviewMaterial.setRefreshListener(() -> {
            isFirstScan = false;
            long elapsed = System.currentTimeMillis() - mLastclick;
            if (elapsed > 1000) {
                viewModel.localFileList();
                mLastclick = System.currentTimeMillis();
            } else {
                viewDatabinding.recycleviewMaterial.setRefreshing(false);
            }
            if (elapsed > 6000) {
                mLastclick = System.currentTimeMillis();
                checkPermissionAndLoadFiles();
            }
        });
    }

    private void initRecyclerView() {
        // Vertical grid with two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        viewDatabinding.recycleviewMaterial.setLayoutManager(gridLayoutManager);
        // Item spacing of 20 dp, converted to pixels for the decoration.
        SpaceDecoration spaceDecoration = new SpaceDecoration((int) BitmapUtils.dip2px(mActivity, 20));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingHeaderFooter(false);
        viewDatabinding.recycleviewMaterial.addItemDecoration(spaceDecoration);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleviewMaterial.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);//设置刷新进度颜色
        viewDatabinding.recycleviewMaterial.setItemAnimator(itemAnimator);
        viewDatabinding.recycleviewMaterial.setEmptyView(R.layout.view_empty);
        // The footer layout triggers this fragment's onLoadMore, which reaches the view model's
        // localLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleviewMaterial.setAdapterWithProgress(mAdapter);
    }

    static void initVmsBody(FileFragment fragment, JoinPoint point) {
        // The view model receives the fragment itself.
        fragment.viewModel = new FileVm(fragment);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(INIT_VMS_PART, this, this);
            Object[] state = {this, point};
            ActivityLifecycleAspect.aspectOf()
                    .activityLifecycleJoinPoint(new FileFragment$InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * The static body cannot use super, so it calls superOnStart; a permission recheck happens
     * only on the start that follows a visit to the settings screen.
     */
    static void onStartBody(FileFragment fragment, JoinPoint point) {
        fragment.superOnStart();
        if (fragment.isToSettings) {//如果是需要去打开应用设置的
            fragment.isToSettings = false;
            fragment.checkPermissionAndLoadFiles();
        }
    }

    @Override
    public void onStart() {
        try {
            JoinPoint point = Factory.makeJP(ON_START_PART, this, this);
            Object[] state = {this, point};
            ActivityLifecycleAspect.aspectOf()
                    .activityLifecycleJoinPoint(new FileFragment$OnStartClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mFileHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // The first pass replaces the adapter contents, shows the refresh spinner and
                // queues the second pass; the second pass's result is appended after it.
                case INITIAL_TENCENT_MSG:
                    mAdapter.clear();
                    mAdapter.addAll(mDatas);
                    viewDatabinding.recycleviewMaterial.setRefreshing(true);
                    initDataThread(false);
                    break;
                case INITIAL_OTHER_MSG:
                    mAdapter.addAll(mDatas);
                    break;
                case REFRESH_MSG:
                    break;
            }
        }
    };

    /**
     * 检查读取存储权限，已授权则加载文件，否则申请权限
     */
    private void checkPermissionAndLoadFiles() {
        // Without mounted external storage the method returns after a toast and never asks for the
        // permission.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {// external storage not available
            Toast.makeText(mActivity, "SD卡未挂载", Toast.LENGTH_LONG).show();
            return;
        }
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mActivity.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            //有权限，加载数据
            if (isFirstScan) {
                initDataThread(true);
            } else {
                refreshScannedDataThread();
            }
        } else {
            //无权限，申请权限
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    static void onRequestPermissionsResultBody(FileFragment fragment, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint point) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, for example after an interrupted request, counts as
                // a denial and shows the dialog.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fragment.isFirstScan) {
                        fragment.initDataThread(true);
                    } else {
                        fragment.refreshScannedDataThread();
                    }
                } else {
                    fragment.showExceptionDialog();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // requestCode is boxed with Conversions.intObject both for the join point arguments
            // and for the state slot that the closure unboxes at index 1.
            JoinPoint point = Factory.makeJP(ON_REQUEST_PERMISSIONS_RESULT_PART, this, this,
                    new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
            Object[] state = {this, Conversions.intObject(requestCode), permissions, grantResults, point};
            ActivityLifecycleAspect.aspectOf()
                    .activityLifecycleJoinPoint(new FileFragment$OnRequestPermissionsResultClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 显示权限失败回调的异常框
     */
    private void showExceptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The dialog cannot be dismissed: Cancel finishes the host activity, and OK opens the app
        // settings and sets isToSettings for the check in onStartBody.
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage("访问本地文件需要赋予访问存储的权限，请到“设置”>“应用”>“权限”中配置权限。");
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.cancel();
            mActivity.finish();
        });
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.cancel();
            startAppSettings();
            isToSettings = true;
        });
        builder.show();
    }

    /**
     * 打开 App具体设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        startActivity(intent);
    }

    public void localListErrorCallback(String error) {
        // The alert is shown with an empty title and the error text as its message.
        showErrorAlert("", error);
    }

    /**
     * Replaces the whole list, while localMoreCallback below only appends a further page.
     */
    public void localCallback(List<LocalFileBean> models) {
        mAdapter.clear();
        mAdapter.addAll(models);
    }

    public void localMoreCallback(List<LocalFileBean> models) {
        mAdapter.addAll(models);
    }

    /**
     * Load-more requests go straight to the view model's localLoadMore.
     */
    static void onLoadMoreBody(FileFragment fragment, JoinPoint point) {
        fragment.viewModel.localLoadMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(ON_LOAD_MORE_PART, this, this);
            Object[] state = {this, point};
            ActivityLifecycleAspect.aspectOf()
                    .activityLifecycleJoinPoint(new FileFragment$OnLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    //不包装地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static onStartBody has no access to super, so it reaches BaseFragment.onStart through
     * this instance method.
     */
    private void superOnStart() {
        super.onStart();
    }
}
