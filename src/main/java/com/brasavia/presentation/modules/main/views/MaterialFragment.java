/*
 * Shows the user's material list in a refreshable, paged list and handles download, rename, delete
 * and upload of its rows. The view model loads data and calls back into the *Callback methods,
 * which fill the adapter and set type to cloud or local mode; row taps arrive through the adapter
 * listeners. Only one download runs at a time: onConfigClick records downloadPosition, downloadZip
 * starts the transfer, and its listener posts status messages to mHandler, which updates the row
 * model and, on completion, saves it through the view model. Rename and delete share itemPos,
 * which onMoreClick sets before either action is offered, and upload resumes after a permission
 * grant using the saved path.
 */
package com.brasavia.presentation.modules.main.views;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.app.AppConfig;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.interfaces.OnCancelClickListener;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.rxevents.MaterialDownloadedEvent;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.views.ActionSheetDialog;
import com.brasavia.presentation.databinding.FragmentMaterialBinding;
import com.brasavia.presentation.modules.main.adapters.MaterialAdapter;
import com.brasavia.presentation.modules.main.views.views.MaterialRenameActivity;
import com.brasavia.presentation.modules.main.views.views.UploadMaterialActivity;
import com.brasavia.presentation.modules.main.vms.MaterialVm;
import com.brasavia.utils.MD5;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.File;
import java.util.List;

/**
 * 资料Fragment
 */
public class MaterialFragment extends BaseFragment<MaterialVm, FragmentMaterialBinding>
        implements OnSubViewClickListener, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, OnMoreViewClickListener, OnCancelClickListener {
    /**
     * Request code for picking a file to upload. bindEvent starts UploadMaterialActivity with the
     * same literal 100, so its result lands in the FILE_SELECT_CODE branch of onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 100;
    private static final int CHOOSE_FILE = 1000;
    /**
     * Used when checkPermissionAndUploadFile asks for permission; a grant resumes uploadMaterial
     * with the stored path.
     */
    private static final int PERMISSION_REQUEST_CODE = 1002;
    /**
     * Values for type: onLoadMore stops paging in local mode and requests the next page only in
     * cloud mode.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_CLOUD = 2;

    private MaterialAdapter mMaterialAdapter;
    private CommonFragmentDialog mDeleteDialog;
    /**
     * type is the list mode. itemPos is the row chosen from the more menu, read later by the
     * rename and delete callbacks. downloadPosition is the row of the last started download,
     * reused when storage permission is granted; it starts at 0.
     */
    private int type, cha_id,itemPos,downloadPosition;
    private boolean resourceFlag;//是否从插入资源页跳转过来
    /**
     * path is the file picked for upload, kept so the permission result can resume the upload;
     * newName holds the requested name until the rename reply arrives.
     */
    private String path, newName;
    /**
     * Blocks new download starts until success, error or cancel clears it, so at most one download
     * runs.
     */
    boolean isDownloading;
    /**
     * Set by onCancelClick so that an error reported for the cancelled transfer is swallowed
     * instead of marking the row failed.
     */
    boolean isCancel;

    public static MaterialFragment newInstance() {
        Bundle args = new Bundle();
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main looper, so adapter updates happen on the UI thread whichever thread the
     * download callbacks use. obj is the row's model; its current adapter position is looked up
     * here. what is the status: 101 progress (arg2
     * is the percent), 102 failed, 103 done.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            MaterialModel materialModel = (MaterialModel) msg.obj;
            // The position is looked up from the model rather than from arg1, so the right row
            // updates even if rows were added or removed since the download started. At -1 the row
            // is gone: the model still changes but nothing redraws.
            int position = mMaterialAdapter.getPosition(materialModel);
            switch (msg.what) {
                case 101:
                    materialModel.progress = msg.arg2;
                    materialModel.status = msg.what;
                    if (position >= 0) mMaterialAdapter.notifyItemChanged(position);

                    break;
                case 102:
                    materialModel.progress = 0;
                    materialModel.status = msg.what;
                    if (position >= 0) mMaterialAdapter.notifyItemChanged(position);
                    break;
                case 103:
                    materialModel.progress = 100;
                    materialModel.status = msg.what;
                    materialModel.isDownloaded = true;
                    // Builds the path where the downloaded file is expected: the download dir,
                    // then a folder named by the MD5 of zipUrl, then the file name from the URL.
                    // For example, a zipUrl ending in notes.zip gives <download
                    // dir><md5>/notes.zip.
                    materialModel.localPath =  AppConfig.getInstance().getPATH_DOC_DOWNLOAD() + MD5.getMD5Code(materialModel.zipUrl)
                            + File.separator + StringUtils.getHttpFileName(materialModel.zipUrl);
                    materialModel.userId = BaseApplication.sUserBean.id;
                    materialModel.createTime = System.currentTimeMillis();
                    if (position >= 0) mMaterialAdapter.notifyItemChanged(position);
                    // Saved even when the row is no longer in the adapter, because the file was
                    // still downloaded.
                    viewModel.saveMaterialInfo2DB(materialModel);
                    break;
                default:
                    break;
            }
        }
    };


    /** 初始化布局 */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    public void initData() {
        // Created once and kept, so the loaded rows survive if the view is rebuilt.
        if (mMaterialAdapter == null){
            mMaterialAdapter = new MaterialAdapter(mActivity);
        }

        // add_resource_flag means the screen was opened to pick a resource, and cha_id defaults to
        // -1 when absent. Both values are passed to every list load.
        if (mActivity.getIntent() != null){
            resourceFlag = mActivity.getIntent().getBooleanExtra("add_resource_flag",false);
            cha_id = mActivity.getIntent().getIntExtra("cha_id",-1);
        }
    }

    @Override
    public void initView() {
        // Starts in cloud mode and loads the first page; the adapter listeners are set before
        // bindEvent enables refresh.
        type = TYPE_CLOUD;
        initRecycleView();

        mMaterialAdapter.setOnSubViewClickListener(this);
        mMaterialAdapter.setOnMoreViewClickListener(this);
        mMaterialAdapter.setOnCancelClickListener(this);

        viewModel.getMaterialList(resourceFlag,cha_id);
        bindEvent();
    }

    private void initRecycleView(){
        viewDatabinding.recycleviewMaterial.setLayoutManager(new LinearLayoutManager(mActivity));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turns off the change cross-fade so the frequent notifyItemChanged calls from progress
        // updates don't make the row flicker.
        itemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleviewMaterial.setItemAnimator(itemAnimator);

        viewDatabinding.recycleviewMaterial.
                setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight,
                        R.color.colorAccent);

        viewDatabinding.recycleviewMaterial.setEmptyView(R.layout.view_empty_material_cloud);

        mMaterialAdapter.setMore(R.layout.view_more, this);

        viewDatabinding.recycleviewMaterial.setAdapterWithProgress(mMaterialAdapter);
    }

    private void bindEvent() {
        viewDatabinding.ivLocalMaterial.setOnClickListener(v-> startActivityForResult(new Intent(mActivity,UploadMaterialActivity.class),100));
        viewDatabinding.recycleviewMaterial.setRefreshListener(this);
    }

    @SecurityCheckAnnotation(requestCode = 1001,requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void downloadZip(int position){
        // Marks the row as in progress before the network call so the progress UI shows at once.
        MaterialModel materialModel = mMaterialAdapter.getItem(position);
        materialModel.status = 101;
        materialModel.progress = 0;
        isDownloading = true;
        mMaterialAdapter.notifyItemChanged(position);

        // The callbacks may run off the main thread, so they only post messages to mHandler. arg1
        // carries the position, but the handler uses the model to find the row.
        viewModel.downloadMaterial(materialModel.zipUrl, StringUtils.getHttpFileName(materialModel.zipUrl) , new IDownloadProgressListener() {

            @Override
            public void onDownloadSuccess() {
                isDownloading = false;
                mHandler.sendMessage(mHandler.obtainMessage(103,position,1,materialModel));
            }

            @Override
            public void onProgress(float percent) {
                // Whole percent of bytes received, e.g. 25.7 gives 25.
                int progress = (int) percent;
                mHandler.sendMessage(mHandler.obtainMessage(101,position,progress,materialModel));
            }

            @Override
            public void onDownloadError() {
                isDownloading = false;
                // A pending cancel consumes the flag and skips the failure message, leaving the
                // row at the status that onCancelClick set.
                if (isCancel){
                    isCancel =false;
                    return;
                }
                mHandler.sendMessage(mHandler.obtainMessage(102,position,2,materialModel));
            }
        });
    }

    /** 文件选择器 */
    @SecurityCheckAnnotation(requestCode = 1000,requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showFileChooser() {
        // Offers any openable file type through the system chooser; if no app can handle it, a
        // toast is shown.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mActivity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 and 1001 match the requestCode values on the annotations of showFileChooser and
        // downloadZip; a grant reruns that method.
        switch (requestCode){
            case 1000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                }
                break;
            case 1001:
                // grantResults[0] and [1] must both be granted. The retry uses the stored
                // downloadPosition, so it depends on onConfigClick having set it.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    downloadZip(downloadPosition);
                }else {
                    // A false result after a denial is taken to mean the system won't prompt
                    // again, so the user is offered the app's details settings page; otherwise a
                    // plain error alert is shown.
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRequestPermission) {
                        new AlertDialog.Builder(mActivity).setMessage("获取相关权限失败:存储权限\r\n将导致部分功能无法正常使用，需要到设置页面手动授权")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //去应用详情页面手动打开
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                    }
                                })
                                .show();
                    } else {
                        showErrorAlert("授权失败","没有读取文件权限,请到设置->应用管理 添加存储权限权限");
                    }
                }
                break;
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    uploadMaterial(path);
                else {
                    showErrorAlert("授权失败","没有读取文件权限,请到设置->应用管理 添加存储权限权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked path comes back in the photo extra. Only images and documents,
                    // judged by file name, go on to the upload.
                    path = data.getStringExtra("photo");
                    String fileName = FileUtils.getFileName(path);
                    if (StringUtils.isImg(fileName) || StringUtils.isDoc(fileName))
                        checkPermissionAndUploadFile();
                    else
                        showToast("选择的文件必须是图片、PDF或者office文档");
                }
                break;
            // 0 is the request code used by showRenameView; only a saved name (1001) renames.
            case 0:
                if (resultCode != 1001) break;
                // The new name arrives in material_name; rename checks that it is not empty.
                Bundle bundle = data.getExtras();
                String name = bundle.getString("material_name");
                rename(name);
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 权限申请，进行上传.
     */
    private void checkPermissionAndUploadFile() {
        // Uploads at once if READ_PHONE_STATE is already granted, otherwise requests it;
        // onRequestPermissionsResult then resumes with path.
        int permissionResult = ContextCompat.checkSelfPermission(mActivity.getApplication(), Manifest.permission.READ_PHONE_STATE);
        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            uploadMaterial(path);
        } else
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void initVms() {
        viewModel = new MaterialVm(this);
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    public void onConfigClick(View view, int position) {
        MaterialModel materialModel = mMaterialAdapter.getItem(position);
        // When the screen was opened to pick a resource, a tap returns this row's id as a string
        // with result 806 and closes the host.
        if (resourceFlag){
            Intent data = new Intent();
            data.putExtra("resource_ids", "" + materialModel.id);
            mActivity.setResult(806, data);
            mActivity.finish();
            return;
        }
        // A downloaded row opens the recorder with its local file, then the host closes after a
        // short delay.
        if (materialModel.isDownloaded){
            viewModel.startRecorderActivity(materialModel.localPath,materialModel.name);

            delayFinish();
            return;
        }

        // A repeat tap on the row that is already downloading is ignored silently. Because
        // downloadPosition starts at 0, this check matters only once a download is running.
        if (downloadPosition == position){
            if (isDownloading)return;
        }


        // is_converted values 0, -1 and -2 each block the download with an alert; any other value
        // allows it.
        if (materialModel.is_converted == 0 ||materialModel.is_converted == -1){
            showDefaultAlert("","文件正在转换中，请稍后刷新列表重试");
            return;
        }

        if (materialModel.is_converted == -2){
            showErrorAlert("","文件转换失败！");
            return;
        }

        // A tap on another row while a download runs only shows a wait alert.
        if (!isDownloading){
            downloadPosition = position;
            downloadZip(downloadPosition);
        }else {
            showDefaultAlert("","等待上一个下载完成");
        }
    }

    public void getMaterialListCallback(List<MaterialModel> modelList) {
        type = TYPE_CLOUD;
        // An empty result shows the empty view without clearing the adapter; otherwise the rows
        // are replaced.
        if (modelList.size() == 0) {
            viewDatabinding.recycleviewMaterial.showEmpty();
        } else {
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(modelList);
        }
    }

    public void materialListLoadMoreCallback(List<MaterialModel> modelList) {
        mMaterialAdapter.addAll(modelList);
    }

    /**
     * Switches to local mode, which stops load-more paging.
     */
    public void loadMaterFromDbCallback(List<MaterialModel> modelList) {
        type = TYPE_LOCAL;
        mMaterialAdapter.clear();
        mMaterialAdapter.addAll(modelList);
    }

    public void getMaterialListErrorCallback() {
        // Only stops the refresh spinner; rows already shown stay.
        viewDatabinding.recycleviewMaterial.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        //刷新列表
        viewModel.getMaterialList(resourceFlag,cha_id);
    }

    @Subscribe
    public void subscribeMaterialDownloadedEvent(MaterialDownloadedEvent event) {

    }

    public void uploadMaterial(String photoPath) {
        viewModel.uploadMaterial(photoPath,resourceFlag);
    }

    public void rename(String name) {
        if (!StringUtils.isEmpty(name)) {
            // The id comes from the row chosen in onMoreClick. newName is kept so the callback can
            // update the row.
            String id = mMaterialAdapter.getItem(itemPos).id + "";
            newName = name;
            viewModel.renameMaterial(id, name);
        } else
            showDefaultAlert("", "输入的名称不能为空");
    }

    public  void materialRenameCallback(String msg){
        showDefaultAlert("", msg);
        // Applies the stored name to the same itemPos row once the rename reply arrives.
        mMaterialAdapter.getItem(itemPos).name = newName;
        mMaterialAdapter.notifyItemChanged(itemPos);
    }

    public void materialDeleteCallback(String msg){
        mMaterialAdapter.remove(itemPos);
    }

    @Override
    public void onLoadMore() {
        if (type == TYPE_LOCAL) {
            mMaterialAdapter.stopMore();
        } else {
            // In cloud mode the resource-picking screen pages the resource list, and the normal
            // screen pages the material list.
            if (resourceFlag)
                viewModel.resourceListMore();
            else
                viewModel.materialListMore();
        }
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Both sheet actions read itemPos later, so it is stored before the sheet shows.
        itemPos = position;
        new ActionSheetDialog(mActivity).builder()
                .addSheetItem("重命名", ActionSheetDialog.SheetItemColor.Blue,
                        (which)->showRenameView())
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        (which)->showDeleteDialog())
                .show();
    }

    final void showRenameView() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MaterialRenameActivity.class);
        intent.putExtra("name", mMaterialAdapter.getItem(itemPos).name);
        startActivityForResult(intent, 0);
    }

    final void showDeleteDialog(){
        // The dialog is built once and reused. Its listener reads itemPos at click time, so it
        // deletes the row chosen most recently.
        if (mDeleteDialog == null){
            Bundle bundle = new Bundle();
            bundle.putString("hint_content", getResources().getString(R.string.dialog_delete_material));
            bundle.putStringArray("button_hint", new String[]{"删除", "取消"});
            mDeleteDialog = new CommonFragmentDialog();
            mDeleteDialog.setArguments(bundle);
            mDeleteDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    viewModel.materialDelete(mMaterialAdapter.getItem(itemPos));
                }

                @Override
                public void btnRightClick() {

                }
            });
        }

        DialogHelp.showSpecifiedFragmentDialog(mDeleteDialog,getFragmentManager(),"material_delete");
    }

    @Override
    public void onCancelClick(View view, int position) {
        // Clears isDownloading at once so a new download can start, and sets isCancel so an error
        // reported for this transfer is not shown as a failure. The row gets status 104.
        isDownloading = false;
        isCancel = true;
        viewModel.cancelMaterialDownload();
        mMaterialAdapter.getItem(position).status = 104;
        mMaterialAdapter.notifyItemChanged(position);
    }

    private void delayFinish(){
        // Finishes the host after 300 ms; getActivity is checked because the fragment may be
        // detached by then.
        mHandler.postDelayed(()->{
            if (getActivity() !=null)
                getActivity().finish();
        },300);
    }
}
