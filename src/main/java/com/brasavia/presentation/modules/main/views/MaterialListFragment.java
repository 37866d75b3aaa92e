/*
 * Shows a two-column grid of materials that come either from the local database or page by page
 * from the cloud, depending on the "type" argument, and lets the user refresh, load more, open,
 * rename or delete an item. Each callback and lifecycle hook is split into a public wrapper and a
 * static ...Body method. The wrapper builds an AspectJ join point, packs its arguments into a
 * closure and hands it to ActivityLifecycleAspect, whose around advice runs the body. The view
 * model does the data work and answers through the ...Callback methods, which update
 * MaterialAdapter. itemPos and newName carry the chosen row and the pending name from the action
 * sheet to those callbacks.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.rxevents.MaterialDownloadedEvent;
import com.brasavia.presentation.common.rxevents.MaterialListClickCloseEvent;
import com.brasavia.presentation.common.views.ActionSheetDialog;
import com.brasavia.presentation.databinding.FragmentMaterialListBinding;
import com.brasavia.presentation.modules.main.adapters.MaterialAdapter;
import com.brasavia.presentation.modules.main.views.views.MaterialRenameActivity;
import com.brasavia.presentation.modules.main.vms.MaterialListVm;
import com.brasavia.presentation.modules.player.views.RenameFragment;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MaterialListFragment extends BaseFragment<MaterialListVm, FragmentMaterialListBinding> implements OnSubViewClickListener, SwipeRefreshLayout.OnRefreshListener, RenameFragment.OnCancelClickListener, RenameFragment.OnEnsureClickListener, RecyclerArrayAdapter.OnLoadMoreListener, OnMoreViewClickListener {
    /**
     * Values of the "type" argument. initView, onRefresh, onLoadMore and the download event all
     * branch on them.
     */
    public static final int TYPE_LOCAL = 1;//本地资源
    public static final int TYPE_CLOUD = 2;//网盘资源
    /**
     * Signature descriptions of each intercepted method. preClinit fills them once, and every
     * wrapper passes its own one to Factory.makeJP on each call.
     */
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart onConfigClickPart = null;
    private static JoinPoint.StaticPart onRefreshPart = null;
    private static JoinPoint.StaticPart onEnsureClickPart = null;
    private static JoinPoint.StaticPart onCancelClickPart = null;
    private static JoinPoint.StaticPart onLoadMorePart = null;
    private static JoinPoint.StaticPart onMoreClickPart = null;
    private static JoinPoint.StaticPart onActivityResultPart = null;
    private int screenWidth;
    private CommonFragmentDialog mDeleteDialog;
    /**
     * Read from the arguments in initData. A missing argument reads as 0, which matches neither
     * constant: initView then loads from the database, onRefresh does nothing and onLoadMore stops
     * paging.
     */
    private int type;
    /**
     * Row picked in the last onMoreClick. The rename screen, the rename request, the delete dialog
     * and both result callbacks read it later, so it must still point at the same item when the
     * view model answers.
     */
    int itemPos;
    /**
     * Name sent in the latest rename request, kept so that materialRenameCallback can write it
     * into the row once the view model reports back.
     */
    private String newName;
    MaterialAdapter mMaterialAdapter;
    private boolean isDownloading = false;

    static {
        // Runs once when the class loads, so every static part exists before any wrapper calls
        // makeJP.
        preClinit();
    }

    // Static join point descriptions used when routing methods through ActivityLifecycleAspect
    private static void preClinit() {
        // Each makeSJP call records the join point kind and a signature made of modifiers, method
        // name, declaring class, colon-separated parameter types and names, and return type.
        Factory factory = new Factory("MaterialListFragment.java", MaterialListFragment.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "", "", "", "void"), 85);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.MaterialListFragment",
                "", "", "", "void"), 148);
        onConfigClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfigClick",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "android.view.View:int",
                "view:position", "", "void"), 159);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "", "", "", "void"), 187);
        onEnsureClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEnsureClick",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "java.lang.String", "newName", "",
                "void"), 224);
        onCancelClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCancelClick",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "", "", "", "void"), 240);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "", "", "", "void"), 244);
        onMoreClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onMoreClick",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "android.view.View:int",
                "view:position", "", "void"), 260);
        onActivityResultPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult",
                "com.brasavia.presentation.modules.main.views.MaterialListFragment", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 287);
    }

    /**
     * The type is stored under the "type" key, which initData reads back.
     */
    public static MaterialListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        MaterialListFragment fragment = new MaterialListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_list;
    }

    @Override
    public void initData() {
        // Stored screen width; nothing in this class reads it afterwards.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        type = getArguments().getInt("type");

        // The adapter is created only once, so a rebuilt view reuses the existing adapter and its
        // items.
        if (mMaterialAdapter == null) {
            mMaterialAdapter = new MaterialAdapter(mActivity);
        }

    }

    /**
     * Needs type and the adapter from initData and viewModel from initVms, because it starts the
     * first load at the end.
     */
    static final void initViewBody(final MaterialListFragment fragment, JoinPoint point) {
        fragment.viewDatabinding.tvType.setText("本地讲义");
        fragment.viewDatabinding.recycleviewMaterial.setEmptyView(R.layout.view_empty_material_local);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.mActivity, 2, GridLayoutManager.VERTICAL, false);
        fragment.viewDatabinding.recycleviewMaterial.setLayoutManager(gridLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged after a rename redraws the row in place
        // without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        fragment.viewDatabinding.recycleviewMaterial.setItemAnimator(itemAnimator);
        fragment.viewDatabinding.recycleviewMaterial.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);

        fragment.viewDatabinding.recycleviewMaterial.setAdapterWithProgress(fragment.mMaterialAdapter);

        // Only cloud lists get the load-more footer; local lists are loaded whole from the
        // database.
        if (fragment.type == TYPE_CLOUD) {
            fragment.mMaterialAdapter.setMore(R.layout.view_more, fragment);
        }

        // The row just past the last data item takes the full width and every data row takes one
        // column. For example, with 4 items, positions 0–3 get span 1 and position 4 gets span 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == fragment.mMaterialAdapter.getCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        fragment.mMaterialAdapter.setOnSubViewClickListener(fragment);
        fragment.mMaterialAdapter.setOnMoreViewClickListener(fragment);

        // First load: a cloud list asks the view model for the first page, and any other type
        // reads the database.
        if (fragment.type == TYPE_CLOUD) {
            fragment.viewModel.getMaterialList();
        } else {
            fragment.viewModel.loadMaterFromDb();
        }

        // The refresh listener is attached only after the adapter and layout are in place.
        fragment.initEvent();
    }

    @Override
    public void initView() {
        try {
            // this serves as both this and target. The state array order {fragment, join point}
            // must match the indexes that the closure casts. The body runs only when the aspect's
            // advice invokes the closure. Any Throwable from the advice or the body goes out
            // unchanged through rethrow.
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MaterialListFragment$InitViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void initEvent() {
        viewDatabinding.recycleviewMaterial.setRefreshListener(this);
    }

    static final void initVmsBody(MaterialListFragment fragment, JoinPoint point) {
        // The view model is given this fragment for its callbacks and the current type, so type
        // must already be read.
        fragment.viewModel = new MaterialListVm(fragment, fragment.type);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MaterialListFragment$InitVmsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    static final void onConfigClickBody(MaterialListFragment fragment, View view, int position, JoinPoint point) {
        // position indexes the adapter's data directly, and the item's local path and name are
        // passed on to start the recorder.
        MaterialModel model = fragment.mMaterialAdapter.getItem(position);
        fragment.viewModel.startRecorderActivity(model.localPath, model.name);
    }

    @Override
    public void onConfigClick(View view, int position) {
        try {
            // The int position is boxed with Conversions.intObject for both the join point
            // arguments and the closure state, and the closure unboxes it again at state[2].
            JoinPoint point = Factory.makeJP(onConfigClickPart, this, this, view, Conversions.intObject(position));
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, view, Conversions.intObject(position), point};
            aspect.activityLifecycleJoinPoint(new OnConfigClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    //返回网盘资料列表回调
    public void getMaterialListCallback(List<MaterialModel> materialModels) {
        //返回空数据，设置为空数据状态页面
        if (materialModels.size() == 0) {
            // An empty result switches the list to its empty view.
            viewDatabinding.recycleviewMaterial.showEmpty();
        } else {
            // A non-empty first page replaces whatever the adapter held.
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }
    }

    //网盘资料加载更多回调
    public void materialListLoadMoreCallback(List<MaterialModel> materialModels) {
        // Later pages are appended without clearing, so earlier pages stay above.
        mMaterialAdapter.addAll(materialModels);
    }

    public void loadMaterFromDbCallback(List<MaterialModel> materialModels) {
        // A database load always replaces the whole list, even when the result is empty.
        mMaterialAdapter.clear();
        mMaterialAdapter.addAll(materialModels);
    }

    public void getMaterialListErrorCallback() {
        // Ends the pull-to-refresh spinner so the user can pull again after a failed request.
        viewDatabinding.recycleviewMaterial.setRefreshing(false);
    }

    static final void onRefreshBody(MaterialListFragment fragment, JoinPoint point) {
        // A cloud refresh reloads the first page and a local refresh rereads the database; any
        // other type falls through to default and does nothing.
        switch (fragment.type) {
            case TYPE_CLOUD:
                fragment.viewModel.getMaterialList();
                break;
            case TYPE_LOCAL:
                fragment.viewModel.loadMaterFromDb();
                break;
            default:
        }


    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new OnRefreshClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Subscribe
    public void subsribeMaterialListClickCloseEvent(MaterialListClickCloseEvent materialListClickCloseEvent) {
    }

    @Subscribe
    public void subscribeMaterialDownloadedEvent(MaterialDownloadedEvent materialDownloadedEvent) {
        // When a download finishes, a local list rereads the database; a cloud list ignores the
        // event.
        if (type == TYPE_LOCAL) {
            viewModel.loadMaterFromDb();
        }
    }

    //上传材料
    @Deprecated
    public void uploadMaterial(String fileUrl) {
        viewModel.uploadMaterial(fileUrl);
    }

    static final void onEnsureClickBody(MaterialListFragment fragment, String newName, JoinPoint point) {

    }

    @Override
    public void onEnsureClick(String newName) {
        try {
            JoinPoint point = Factory.makeJP(onEnsureClickPart, this, this, newName);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, newName, point};
            aspect.activityLifecycleJoinPoint(new OnEnsureClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    //讲义重命名回调
    public void materialRenameCallback(String resultStr) {
        // The alert shows whatever result text the view model passed in.
        showDefaultAlert("", resultStr);

        // Applies the name saved by rename to the row at itemPos and redraws only that row.
        MaterialModel materialModel = mMaterialAdapter.getItem(itemPos);
        materialModel.name = newName;
        mMaterialAdapter.notifyItemChanged(itemPos);
    }

    //讲义删除回调
    public void materialDeleteCallback(String resultStr) {
        // Removes the row at itemPos; resultStr is not read.
        mMaterialAdapter.remove(itemPos);
    }


    static final void onCancelClickBody(MaterialListFragment fragment, JoinPoint point) {

    }

    @Override
    public void onCancelClick() {
        try {
            JoinPoint point = Factory.makeJP(onCancelClickPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new OnCancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void onLoadMoreBody(MaterialListFragment fragment, JoinPoint point) {
        if (fragment.type == TYPE_CLOUD) {
            fragment.viewModel.materialListMore();
        } else {
            fragment.mMaterialAdapter.stopMore();
        }
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new OnLoadMoreClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void onMoreClickBody(final MaterialListFragment fragment, View view, int position, JoinPoint point) {
        // itemPos is saved before the sheet opens, because both sheet actions and the later
        // callbacks act on it.
        fragment.itemPos = position;
        new ActionSheetDialog(fragment.mActivity)
                .builder()
                .addSheetItem("重命名", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The current name of the row is passed so the rename screen can show it.
                        fragment.showRenameView(fragment.mMaterialAdapter.getItem(fragment.itemPos).name);
                    }
                })
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fragment.showDeleteDialog();
                    }
                })
                .show();
    }

    @Override
    public void onMoreClick(View view, int position) {
        try {
            JoinPoint point = Factory.makeJP(onMoreClickPart, this, this, view, Conversions.intObject(position));
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, view, Conversions.intObject(position), point};
            aspect.activityLifecycleJoinPoint(new OnMoreClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    //显示重命名页面
    final void showRenameView(String name) {
        Intent intent = new Intent();
        intent.setClass(getContext(), MaterialRenameActivity.class);
        intent.putExtra("name", name);
        // Request code 0 is the case that onActivityResultBody handles as a rename.
        startActivityForResult(intent, 0);
    }

    static final void onActivityResultBody(MaterialListFragment fragment, int requestCode, int resultCode, Intent data, JoinPoint point) {
        // Code 0 carries the new name in the "material_name" extra; only a saved name (1001) renames.
        switch (requestCode) {
            case 0:
                if (resultCode != 1001) break;
                Bundle bundle = data.getExtras();
                String newName = bundle.getString("material_name");
                fragment.rename(newName);
                break;
            default:
                break;
        }
        // Passes every result on to the parent for all request codes. The static body cannot call
        // super, so it goes through superOnActivityResult.
        fragment.superOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The three arguments go in as an explicit array, with both codes boxed by
            // Conversions.intObject; the state array then adds the fragment in front and the join
            // point at the end.
            JoinPoint point = Factory.makeJP(onActivityResultPart, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
            aspect.activityLifecycleJoinPoint(new OnActivityResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    //显示删除dialog
    final void showDeleteDialog() {
        // The dialog and its listener are built once and reused on later deletes.
        if (mDeleteDialog == null) {
            Bundle deleteBundle = new Bundle();
            deleteBundle.putString("hint_content", getResources().getString(R.string.dialog_delete_material));
            deleteBundle.putStringArray("button_hint", new String[]{"删除", "取消"});
            mDeleteDialog = new CommonFragmentDialog();
            mDeleteDialog.setArguments(deleteBundle);
            mDeleteDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnRightClick() {

                }

                @Override
                public void btnLeftClick() {
                    MaterialListVm materialListVm = (MaterialListVm) viewModel;
                    // The left button deletes the item at itemPos as it stands at click time, so
                    // the dialog acts on the row most recently chosen.
                    materialListVm.materialDelete(mMaterialAdapter.getItem(itemPos));
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mDeleteDialog, getFragmentManager(), "material_delete");
    }

    //重命名操作
    public void rename(String newName) {
        // A non-empty name is stored in newName and sent with the row's id; an empty one only
        // shows an alert and sends nothing.
        if (!StringUtils.isEmpty(newName)) {
            String mId = mMaterialAdapter.getItem(itemPos).id;
            this.newName = newName;
            viewModel.renameMaterial(mId, newName);
        } else {
            showDefaultAlert("", "输入的名称不能为空");
        }
    }

    // Rethrows any Throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable leave a method that
        // declares none. The call never returns normally, and the RuntimeException return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Exposes the parent's onActivityResult to the static body, which has no super of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
