/*
 * Shows the user's micro courses in a refreshable, pageable list. A row tap either returns the
 * picked course to the calling screen or opens it, and a row button downloads the course. initData
 * reads the launch extras and creates the adapter, and initView uses that adapter, so initData
 * must run first. The view model reports back through the public ...Callback methods, which
 * replace, extend or trim the adapter's rows. Download callbacks are passed through mHandler onto
 * the main looper, which updates the row's model, unzips the finished archive and hands the model
 * to the view model to save.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.app.AppConfig;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.rxevents.NewMicroCourseEvent;
import com.brasavia.presentation.common.utils.ZipUtil;
import com.brasavia.presentation.databinding.FragmentMicroCloudBinding;
import com.brasavia.presentation.modules.main.adapters.MicroCloudAdapter;
import com.brasavia.presentation.modules.main.vms.MicroCloudVm;
import com.brasavia.presentation.modules.player.views.RenameFragment;
import com.brasavia.utils.MD5;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.umeng.socialize.UMShareAPI;
import com.fenbevel.router.RouterManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MicroCloudFragment extends BaseFragment<MicroCloudVm, FragmentMicroCloudBinding> implements OnSubViewClickListener
        , SwipeRefreshLayout.OnRefreshListener, RenameFragment.OnEnsureClickListener
        , RenameFragment.OnCancelClickListener, RecyclerArrayAdapter.OnLoadMoreListener, OnMoreViewClickListener{

    private MicroCloudAdapter mMicroCourseAdapter;
    /**
     * Set true when a download starts and set back to false in the success and error callbacks.
     */
    boolean isDownloading = false;
    /**
     * Row index of the last download request, kept so that a download held up by the storage
     * permission prompt can be retried for the same row in onRequestPermissionsResult.
     */
    private int downloadPosition;
    /**
     * Position of the last row opened for details; microDeleteCallback removes the row at this
     * index.
     */
    private int itemPos;
    private CommonFragmentDialog mDeleteDialog;
    /**
     * True when the launching intent asks for picker mode: a row tap then returns the row's id
     * instead of opening it, and load-more uses the resource request.
     */
    private boolean resourceFlag;
    /**
     * Read from the launch intent, -1 when the extra is absent, and sent with resourceFlag on each
     * full list request.
     */
    private int cha_id;

    /**
     * The argument bundle stays empty; all settings come from the host activity's intent in
     * initData.
     */
    public static MicroCloudFragment newInstance() {
        Bundle args = new Bundle();
        MicroCloudFragment fragment = new MicroCloudFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_micro_cloud;
    }

    @Override
    public void initData() {
        // The null check reuses one adapter, and its rows, across repeated initData calls.
        if (mMicroCourseAdapter == null) {
            mMicroCourseAdapter = new MicroCloudAdapter(mActivity);
            mMicroCourseAdapter.setOnSubViewClickListener(this);
        }

        // Without an intent, resourceFlag stays false and cha_id stays 0, not the -1 default used
        // when only the extra is missing.
        if (mActivity.getIntent() != null) {
            resourceFlag = mActivity.getIntent().getBooleanExtra("add_resource_flag", false);
            cha_id = mActivity.getIntent().getIntExtra("cha_id", -1);
        }
    }

    @Override
    public void initView() {
        viewDatabinding.recycleViewMicroCloud.setLayoutManager(new LinearLayoutManager(mActivity));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        //禁用change动画
        itemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewMicroCloud.setItemAnimator(itemAnimator);
        viewDatabinding.recycleViewMicroCloud.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewMicroCloud.setEmptyView(R.layout.view_empty);
        // Registers the load-more footer with this fragment as its OnLoadMoreListener.
        mMicroCourseAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewMicroCloud.setAdapterWithProgress(mMicroCourseAdapter);
        initEvent();

    }

    private void initEvent() {
        viewDatabinding.recycleViewMicroCloud.setRefreshListener(this);
        mMicroCourseAdapter.setOnMoreViewClickListener(this);
        // In picker mode every row, whatever its status, goes back to the caller as a string id
        // with result code 805, and the activity closes. Otherwise status 0 and status 2 only show
        // alerts. Any other status records itemPos and routes to the detail screen with the id
        // converted by Integer.valueOf.
        mMicroCourseAdapter.setOnItemClickListener((view, position) -> {
            MicroCourseModel item = mMicroCourseAdapter.getItem(position);
            if (resourceFlag) {
                Intent data = new Intent();
                data.putExtra("resource_ids", "" + item.id);
                mActivity.setResult(805, data);
                mActivity.finish();
            } else {
                if (item.status == 0) {
                    showDefaultAlert("", "微课正在转换中，请稍后刷新列表重试");
                } else if (item.status == 2) {
                    showErrorAlert("", "微课转换失败");
                } else {
                    itemPos = position;
                    Bundle data = new Bundle();
                    data.putInt("id", Integer.valueOf(item.id));
                    data.putString("title", item.title);
                    RouterManager.getService(mActivity).toMicroCloudInfoActivity(data);
                }
            }
        });
    }

    @Override
    public void onConfigClick(View view, int position) {
        // The row's download button.
        downloadPosition = position;
        // Every tap starts a new download for that row.
        downloadCourse(position);
    }

    /**
     * The annotation names request code 1001 and both storage permissions, and
     * onRequestPermissionsResult handles that same code to retry the download.
     */
    @SecurityCheckAnnotation(requestCode = 1001, requestPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    private void downloadCourse(int position) {
        MicroCourseModel courseModel = mMicroCourseAdapter.getItem(position);

        // 开始下载时将正在下载改为true，下载完成或异常停止时重置
        isDownloading = true;
        //刷新该项使正在下载状态生效
        mMicroCourseAdapter.notifyItemChanged(position);
        // Each callback captures position and courseModel. Position goes into arg1, but the
        // handler finds the row again from the model, so a row that moved during the download is
        // still the one updated.
        viewModel.microDownload(courseModel, new IDownloadProgressListener() {
            @Override
            public void onProgress(float progress) {
                Message msg = Message.obtain();
                msg.what = 101;
                msg.arg1 = position;
                msg.obj = courseModel;
                // Progress is truncated to an int before it reaches the handler, so 42.9 becomes
                // 42.
                msg.arg2 = (int) progress;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onDownloadSuccess() {
                Message msg = Message.obtain();
                msg.what = 103;
                msg.arg1 = position;
                msg.obj = courseModel;
                mHandler.sendMessage(msg);
                // The flag is cleared after the success message is queued, on the thread that runs
                // the callback.
                isDownloading = false;
            }

            @Override
            public void onDownloadError() {
                Message msg = Message.obtain();
                msg.what = 102;
                msg.arg1 = position;
                msg.obj = courseModel;
                mHandler.sendMessage(msg);
                showErrorAlert("", "下载失败");
                isDownloading = false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // An empty result, as when the permission request is interrupted, ends handling
                // without a retry or a dialog.
                if (grantResults.length == 0) break;
                // Zero is the granted result; both entries must be granted before the download at
                // downloadPosition is retried.
                if (grantResults[0] == 0 && grantResults[1] == 0) {
                    downloadCourse(downloadPosition);
                    break;
                }
                //用户选择了不再询问时引导到设置页手动授权
                if (!shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")
                        && !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // The positive button opens this app's system details page through its package
                    // name; the cancel button and dismissal do nothing.
                    new AlertDialog.Builder(mActivity)
                            .setMessage("获取相关权限失败:存储权限\r\n将导致部分功能无法正常使用，需要到设置页面手动授权")
                            .setPositiveButton("去授权", (dialog, which) -> {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", mActivity.getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                            })
                            .setOnCancelListener(dialog -> {
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Download callbacks may arrive off the main thread, so they post messages here and the
     * adapter is only touched on the main looper. Codes are 101 progress, 102 failure and 103
     * success; obj carries the row's model, whose current adapter position is looked up here, and
     * arg2 the progress percent.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            MicroCourseModel microCourse = (MicroCourseModel) msg.obj;
            // Rows are only redrawn when this lookup gives a non-negative position; a model no
            // longer in the list is still updated but not redrawn.
            int position = mMicroCourseAdapter.getPosition(microCourse);
            switch (msg.what) {
                case 101://下载进度
                    microCourse.progress = msg.arg2;
                    // Only the first progress message moves the model into status 3 and redraws
                    // the row; later ones change the stored progress without a redraw, which keeps
                    // per-tick list updates down.
                    if (microCourse.downloadStatus != 3/*正在下载*/) {
                        microCourse.downloadStatus = 3;
                        if (position >= 0) mMicroCourseAdapter.notifyItemChanged(position);
                    }
                    break;
                case 102://下载失败
                    microCourse.progress = 0;
                    // Failure resets the model to status 1 with zero progress so the row shows as
                    // not downloaded.
                    microCourse.downloadStatus = 1;
                    if (position >= 0) mMicroCourseAdapter.notifyItemChanged(position);
                    break;
                case 103://下载完成
                    microCourse.progress = 100;
                    microCourse.downloadStatus = 2;
                    microCourse.isDownloaded = true;
                    // The path is the download root, then the MD5 of the whole file URL as a
                    // folder, then the URL's file name. For a URL ending in course.zip that gives
                    // root/<md5>/course.zip, so each URL gets its own folder.
                    microCourse.localPath = AppConfig.getInstance().getPATH_COURSE_DOWNLOAD()
                            + MD5.getMD5Code(microCourse.fileUrl) + File.separator
                            + StringUtils.getHttpFileName(microCourse.fileUrl);
                    // The model is tagged with the current user's id from
                    // BaseApplication.sUserBean before it is saved.
                    microCourse.userId = BaseApplication.sUserBean.id;
                    if (position >= 0) mMicroCourseAdapter.notifyItemChanged(position);

                    //解压缩并更新操作
                    try {
                        File file = new File(microCourse.localPath);
                        // The archive is unpacked into a "temp" folder beside it, and localPath is
                        // repointed to that folder before saving. If unzipping throws, nothing is
                        // saved and the row goes back to its not-downloaded state.
                        String microTempPath = file.getParent() + File.separator + "temp" + File.separator;
                        ZipUtil.upZipFile(file, microTempPath);
                        microCourse.localPath = microTempPath;
                        // createTime is the time of unzipping, in epoch milliseconds.
                        microCourse.createTime = System.currentTimeMillis();

                        // Reached only when unzipping succeeded, so the saved localPath is the
                        // temp folder and not the archive.
                        viewModel.microSave(microCourse);
                    } catch (
                            IOException e) {
                        e.printStackTrace();
                        microCourse.progress = 0;
                        microCourse.downloadStatus = 1;
                        microCourse.isDownloaded = false;
                        if (position >= 0) mMicroCourseAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    };

    public void microDownloadCallback() {

    }

    @Override
    public void initVms() {
        // The view model is built around this fragment, which exposes the ...Callback methods
        // below.
        viewModel = new MicroCloudVm(this);
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK so that its share callbacks can
        // finish.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    public void microListCallback(List<MicroCourseModel> microCourseList) {
        // A full reload stops the refresh spinner and replaces all rows; an empty list leaves the
        // adapter empty, so the empty view set in initView can show.
        viewDatabinding.recycleViewMicroCloud.setRefreshing(false);
        mMicroCourseAdapter.clear();
        mMicroCourseAdapter.addAll(microCourseList);
    }

    public void microListErrorCallback(String errorMsg) {
        showErrorAlert("", errorMsg);
        viewDatabinding.recycleViewMicroCloud.setRefreshing(false);
        // On error the current rows are kept and only redrawn.
        mMicroCourseAdapter.notifyDataSetChanged();
    }

    public void microDeleteCallback(String msg) {
        // Removal goes by itemPos, the index of the last row opened from this list, not by the
        // deleted course's id.
        mMicroCourseAdapter.remove(itemPos);
        showDefaultAlert("", msg);
    }

    public void microRenameCallback(String msg) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full list request with the same picker flag and cha_id as on
        // resume.
        viewModel.microCloudList(resourceFlag, cha_id);
    }

    @Override
    public void onEnsureClick(String newName) {
    }

    @Override
    public void onCancelClick() {

    }

    @Subscribe
    public void subscribeNewMicroCourseEvent(NewMicroCourseEvent newMicroCourseEvent) {
    }

    public void microUploadCallback(List<MicroCourseModel> courseModel) {

    }


    @Override
    public void onLoadMore() {
        // Picker mode pages through the resource list, and normal mode pages through the user's
        // own list.
        if (resourceFlag) {
            viewModel.microCloudResourceMore();
        } else {
            viewModel.microCloudLoadMore();
        }
    }

    public void microListMoreCallback(List<MicroCourseModel> microListMore) {
        // Pages are appended after the current rows, with no check for duplicates.
        mMicroCourseAdapter.addAll(microListMore);
    }

    @Override
    public void onMoreClick(View view, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null only before initData has run, so after setup the list reloads on
        // every resume, including the return from the detail screen.
        if(mMicroCourseAdapter != null) {
            viewModel.microCloudList(resourceFlag, cha_id);
        }
    }
}
