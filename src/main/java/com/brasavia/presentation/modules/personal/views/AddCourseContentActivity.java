/*
 * Shows one course's chapters and their resources as a tree with swipe actions and lets the user
 * add, rename, move and delete chapters, attach, move and delete resources, set free chapters,
 * preview the course and toggle its publish state. Row actions arrive as bus events through the
 * @Subscribe methods, which store the target row in fields and call the view model. The view model
 * answers through the public *Callback methods, which either reload the whole tree with
 * getCourseContent or edit the local rows using the stored position, move type or free type.
 * Because those fields are shared, each callback acts on whatever the last event stored.
 */
package com.brasavia.presentation.modules.personal.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.brasavia.data.net.vo.response.CourseContentBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.AddCourseFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.rxevents.ChapterDeleteEvent;
import com.brasavia.presentation.common.rxevents.ChapterMoveEvent;
import com.brasavia.presentation.common.rxevents.ChapterRenameEvent;
import com.brasavia.presentation.common.rxevents.DeleteEvent;
import com.brasavia.presentation.common.rxevents.DownEvent;
import com.brasavia.presentation.common.rxevents.SetFreeChapterEvent;
import com.brasavia.presentation.common.rxevents.UpEvent;
import com.brasavia.presentation.databinding.ActivityAddCourseContentBinding;
import com.brasavia.presentation.helpers.G;
import com.brasavia.presentation.modules.personal.handles.AddCourseContentHandler;
import com.brasavia.presentation.modules.personal.models.SwipSubtitleItem;
import com.brasavia.presentation.modules.personal.models.SwipTitleItem;
import com.brasavia.presentation.modules.personal.models.TitleItemParent;
import com.brasavia.presentation.modules.personal.vms.AddCourseContentVm;
import com.brasavia.utils.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zalsalia.adpater.TreeRecyclerAdapter;
import com.zalsalia.adpater.TreeRecyclerType;
import com.zalsalia.adpater.wrapper.LoadingWrapper;
import com.zalsalia.adpater.wrapper.SwipeWrapper;
import com.zalsalia.base.BaseRecyclerAdapter;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.factory.ItemHelperFactory;
import com.zalsalia.item.TreeItem;
import com.zalsalia.item.TreeItemGroup;
import com.zalsalia.manager.ItemManager;
import com.fenbevel.router.RouterManager;

import java.util.List;

public class AddCourseContentActivity extends BaseActivity<AddCourseContentVm, ActivityAddCourseContentBinding>
        implements AddCourseContentHandler {

    /**
     * Stays -1 when the launching intent carries no "bundle" extra; it is sent as-is to every
     * course-level request.
     */
    private int courseId = -1;
    private String mTitle;
    private String mMoney;
    private SwipeWrapper swipeWrapper;
    private LoadingWrapper wrapper;
    private TreeRecyclerAdapter treeRecyclerAdapter;
    private List<TreeItem> treeItemList;
    /**
     * The chapter row last tapped; onActivityResult reads it to know which chapter the picked
     * resources belong to.
     */
    private TreeItem mClickItem;
    /**
     * Time in milliseconds of the last click that limitClickTimes recorded.
     */
    private long mlastClick;
    private AddCourseFragmentDialog mAddTitleDialog;
    private AddCourseFragmentDialog mRenameDialog;
    private String mNewTitle;
    /**
     * Flat adapter position of the row named by the last delete, move, rename or free-chapter
     * event, read later by the matching success callback.
     */
    private int tempPosition = -1;
    /**
     * Free-watch value from the last SetFreeChapterEvent, written into the chapter's bean once the
     * server accepts it.
     */
    private int tempType;
    /**
     * Starts at 0 (not published), so the toolbar first reads "发布"; only
     * updatePublishStateSuccessCallback flips it between 0 and 1.
     */
    private int is_publish = 0;
    /**
     * "u" or "d", kept so moveResourceSuccessCallback knows which way to shift the row.
     */
    private String mMoveType;

    @Override
    protected void initVms() {
        viewModel = new AddCourseContentVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_course_content;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setAddContentVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void beforeSetContentView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // Missing keys fall back to -1 for the id, an empty title and "0.00" for the price.
            courseId = bundle.getInt("courseid", -1);
            mTitle = bundle.getString("title", "");
            mMoney = bundle.getString("money", "0.00");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        //价格不为0则标记为收费课程
        if (TextUtils.isEmpty(mMoney) || Float.parseFloat(mMoney) == 0) {
            G.isCourseCharge = false;
        } else {
            G.isCourseCharge = true;
        }

        viewDatabinding.toolbarTitlePublish.setText(is_publish == 1 ? "取消发布" : "发布");

        // The adapters must exist before the request starts, because its success callback pushes
        // data into the wrapper.
        initRecyclerView();
        viewModel.getCourseContent(courseId);
        initEvent();
    }

    private void initRecyclerView() {
        viewDatabinding.rvCourseList.setLayoutManager(new LinearLayoutManager(this));
        viewDatabinding.rvCourseList.setItemAnimator(new DefaultItemAnimator());
        // SHOW_ALL lists every chapter followed by all its resources in one flat list, so adapter
        // positions count resource rows as well as chapter rows.
        treeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_ALL);
        swipeWrapper = new SwipeWrapper(treeRecyclerAdapter);
        // Three layers wrap each other: the tree adapter holds the rows, the swipe layer adds
        // swipe menus, and the outer LoadingWrapper is what the RecyclerView sees, switching
        // between the loading, empty and content views.
        wrapper = new LoadingWrapper<>(swipeWrapper);
        wrapper.setEmptyView(R.layout.layout_course_content_empty);
        wrapper.setLoadingView(R.layout.layout_loading);
        viewDatabinding.rvCourseList.setAdapter(wrapper);
    }

    private void initEvent() {
        // The listener sits on the inner tree adapter, so the position maps directly into
        // getDatas().
        treeRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, int position) {
                mClickItem = (TreeItem) treeRecyclerAdapter.getDatas().get(position);
                // Only chapter rows (groups) open the resource picker; a tap on a resource row
                // stores mClickItem but starts nothing.
                if (mClickItem instanceof TreeItemGroup) {
                    TitleItemParent titleItemPar = (TitleItemParent) mClickItem;
                    CourseContentBean.DataBean dataBean = (CourseContentBean.DataBean) titleItemPar.getData();
                    toAddResourceActivity(dataBean.id);
                }
            }
        });
    }

    private void toAddResourceActivity(int cha_id) {
        Intent intent = new Intent(this, CourseResourcesActivity.class);
        intent.putExtra("add_resource_flag",true);
        intent.putExtra("cha_id", cha_id);
        // Request code 1004 is matched in onActivityResult to route the picked resource ids back
        // to this chapter.
        startActivityForResult(intent, 1004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && data != null) {
            String resource_ids = data.getStringExtra("resource_ids");
            // The target chapter is the one stored in mClickItem before the picker was started.
            // Result codes other than 805, 806 and 807, and a picker left without a pick (no data),
            // add nothing.
            TitleItemParent titleItemPar = (TitleItemParent) mClickItem;
            CourseContentBean.DataBean dataBean = (CourseContentBean.DataBean) titleItemPar.getData();
            // Each result code maps to the last argument of addResources2Chapter: 805 sends 1, 806
            // sends 3 and 807 sends 2.
            switch (resultCode) {
                case 805:
                    viewModel.addResources2Chapter(dataBean.course_id, dataBean.id, resource_ids, 1);
                    break;
                case 806:
                    viewModel.addResources2Chapter(dataBean.course_id, dataBean.id, resource_ids, 3);
                    break;
                case 807:
                    viewModel.addResources2Chapter(dataBean.course_id, dataBean.id, resource_ids, 2);
                    break;
            }
        }
    }

    /*****
     * 点击删除资源
     */
    @Subscribe
    public void subscribeDeleteEvent(DeleteEvent deleteEvent) {
        // A published course must keep at least one resource, so deleting the only remaining
        // resource is refused until publishing is cancelled.
        if (is_publish == 1 && isLastResource()) {
            showDefaultAlert("", "该课程已发布，请先取消发布！");
            return;
        }
        limitClickTimes();
        // The row is removed locally only after the server confirms, in
        // deleteResourceSuccessCallback, using this stored position.
        tempPosition = deleteEvent.position;
        CourseContentBean.DataBean.ResourcesBean resourcesBean = deleteEvent.data;
        viewModel.deleteResource(resourcesBean.resource_id, resourcesBean.course_id, resourcesBean.chapter_id, resourcesBean.resource_type);
    }

    //是否是最后一个资源，是则true
    private boolean isLastResource() {
        // Sums resources across all chapters and stops as soon as the total passes 1. Chapters
        // with 0, 1 and 0 resources give 1 and return true; chapters with 1 and 1 return false at
        // the second chapter; a course with no resources returns false.
        int count = 0;
        for (int i = 0; i < treeItemList.size(); i++) {
            TreeItemGroup itemGroup = (TreeItemGroup) treeItemList.get(i);
            if (itemGroup.getChildCount() > 0)
                count += itemGroup.getChildCount();
            if (count > 1)
                return false;
        }
        if (count == 1)
            return true;
        return false;
    }

    //记录最近一次点击时间，间隔1500ms
    private void limitClickTimes() {
        // The stored time only advances when at least 1500 ms have passed since the last recorded
        // click.
        if (System.currentTimeMillis() - mlastClick >= 1500) {
            mlastClick = System.currentTimeMillis();
        }
    }

    //是否包含资源，包含则true
    private boolean isContainResource() {
        // Returns false before any content has loaded, which makes onClickPublish refuse to
        // publish.
        if (treeItemList == null)
            return false;
        for (int i = 0; i < treeItemList.size(); i++) {
            TreeItemGroup itemGroup = (TreeItemGroup) treeItemList.get(i);
            if (itemGroup.getChildCount() > 0)
                return true;
        }
        return false;
    }

    /*****
     * 向上
     */
    @Subscribe
    public void subscribeUpEvent(UpEvent upEvent) {
        limitClickTimes();
        moveItem("u", upEvent.position, upEvent.data);
    }

    private void upMoveItem(int position) {
        ItemManager<TreeItem> itemManager = treeRecyclerAdapter.getItemManager();
        TreeItem item = itemManager.getItem(position);
        // item.position is the resource's index within its chapter, not its adapter position;
        // index 0 means it is already first.
        if (item.position == 0) {
            //不移动
            showErrorAlert("", "资源操作出错了");
        } else {
            //移动
            itemManager.removeItemWithoutNotify(position);
            item.position--;
            itemManager.addItem(position - 1, item);
        }
    }

    /****
     * 向上/向下移动
     * @param move_type u=up d=dowm
     */
    //视频不能和文件混排
    private void moveItem(String move_type, int position, CourseContentBean.DataBean.ResourcesBean data) {
        ItemManager<TreeItem> itemManager = treeRecyclerAdapter.getItemManager();
        TreeItem item = itemManager.getItem(position);
        // The top and bottom checks use the index inside the chapter, so a resource cannot be
        // moved into a neighbouring chapter.
        if (move_type.equals("u") && item.position == 0) {
            showDefaultAlert("", "已经到顶了");
        } else if (move_type.equals("d") && item.position == item.getParentItem().getChildCount() - 1) {
            showDefaultAlert("", "已经到底了");
        } else {
            List<TreeItem> lists = item.getParentItem().getChild();

            //上移
            if (move_type.equals("u") && !StringUtils.isVideoFile(data.file_ext)) {
                SwipSubtitleItem swipSubtitleItem = (SwipSubtitleItem) lists.get(item.position - 1);
                if (StringUtils.isVideoFile(((CourseContentBean.DataBean.ResourcesBean) swipSubtitleItem.getData()).file_ext)) {
                    return;
                }
            }
            //下移
            else if (move_type.equals("d") && StringUtils.isVideoFile(data.file_ext)) {
                SwipSubtitleItem swipSubtitleItem = (SwipSubtitleItem) lists.get(item.position + 1);
                if (!StringUtils.isVideoFile(((CourseContentBean.DataBean.ResourcesBean) swipSubtitleItem.getData()).file_ext)) {
                    return;
                }
            }
            // Only the request is sent here; the local rows move in moveResourceSuccessCallback
            // using the stored position and type. The move call names the resource's own row.
            moveResource(move_type, position, data.id);
        }
    }

    /*****
     * 移动资源
     */
    private void moveResource(String movieType, int position, int chapter_id) {
        // Position and direction are stored before the request because moveResourceSuccessCallback
        // runs later and has no other way to know them.
        tempPosition = position;
        mMoveType = movieType;
        viewModel.moveResource(movieType, chapter_id);
    }

    /*****
     * 向下
     */
    @Subscribe
    public void subscribeDownEvent(DownEvent downEvent) {
        limitClickTimes();
        moveItem("d", downEvent.position, downEvent.data);
    }

    private void downMoveItem(int position) {
        ItemManager<TreeItem> itemManager = treeRecyclerAdapter.getItemManager();
        TreeItem item = itemManager.getItem(position);
        // The last child has index getChildCount() - 1; anything else can shift one row down in
        // the mirror of upMoveItem.
        if (item.position == item.getParentItem().getChildCount() - 1) {
            //不移动
            showDefaultAlert("", "资源操作出错了");
        } else {
            //移动
            itemManager.removeItemWithoutNotify(position);
            item.position++;
            itemManager.addItem(position + 1, item);
        }
    }

    /*****
     * 预览
     */
    @Override
    public void onClickPreview() {
        limitClickTimes();
        Bundle bundle = new Bundle();
        bundle.putInt("id", courseId);
        bundle.putString("title", mTitle);
        bundle.putString("tag", "course_preview");
        // The tag "course_preview" is passed with the course id and title to the course info
        // screen.
        RouterManager.getService(this).toMyCourseInfoActivity(bundle);
    }

    /*****
     * 发布
     */
    @Override
    public void onClickPublish() {
        // Publishing or unpublishing needs at least one resource somewhere in the course.
        if (!isContainResource()) {
            showDefaultAlert("", "发布失败，请添加资源！");
            return;
        }
        limitClickTimes();
        // The first argument is the target state, the opposite of is_publish; the local flag and
        // button text change only after the server confirms.
        if (is_publish == 1)
            viewModel.updatePublishState(0, -1, courseId);
        else if (is_publish == 0)
            viewModel.updatePublishState(1, -1, courseId);
    }

    /*****
     * 添加标题
     */
    @Override
    public void onAddTitle() {
        showAddTitleView();
    }

    private void showAddTitleView() {
        // The add-chapter dialog is built once and reused for every later add, unlike the rename
        // dialog, which is rebuilt each time to carry the current title.
        if (mAddTitleDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putStringArray("button_hint", new String[]{"确定", "取消"});
            mAddTitleDialog = new AddCourseFragmentDialog();
            mAddTitleDialog.setArguments(bundle);
            mAddTitleDialog.setBaseDialogListener(new AddCourseFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick(String title) {
                    // The left button confirms; the right button only closes the dialog.
                    addNewChapter(title);
                }

                @Override
                public void btnRightClick() {

                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mAddTitleDialog, getSupportFragmentManager(), "add_course");
    }

    private void addNewChapter(String title) {
        viewModel.addNewChapter(title, courseId);
        // The list shows the loading view until the reload triggered by addChapterSuccessCallback,
        // or addChapterFailCallback, returns it to SUCCESS.
        wrapper.setType(LoadingWrapper.Type.LOADING);
    }

    public void getCourseContentSuccessCallback(List<CourseContentBean.DataBean> dataBeens) {
        if (dataBeens != null) {
            // Each chapter bean becomes a SwipTitleItem group with its resources as children, and
            // this list replaces whatever the wrapper showed.
            treeItemList = ItemHelperFactory.createTreeItemList(dataBeens, SwipTitleItem.class, null);
            wrapper.setDatas(treeItemList);
        }
        // A null list keeps the old rows but still ends the loading state; with no rows the
        // wrapper shows the empty layout.
        wrapper.setType(LoadingWrapper.Type.SUCCESS);
    }

    public void getCourseContentFailCallback() {
        wrapper.setType(LoadingWrapper.Type.SUCCESS);
    }

    public void addChapterFailCallback() {
        showErrorAlert("", "添加章节失败");
        wrapper.setType(LoadingWrapper.Type.SUCCESS);
    }

    public void addChapterSuccessCallback() {
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        viewModel.getCourseContent(courseId);
    }


    public void deleteResourceSuccessCallback() {
        // The 200 ms delay defers the removal onto a later message of the list's view, and it
        // removes whatever row tempPosition names when it runs.
        viewDatabinding.rvCourseList.postDelayed(new Runnable() {
            @Override
            public void run() {
                treeRecyclerAdapter.getItemManager().removeItem(tempPosition);
            }
        }, 200);
    }

    public void moveResourceSuccessCallback() {
        viewDatabinding.rvCourseList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the local rows shift here; nothing is reloaded from the server after a
                // resource move.
                if (mMoveType.equals("d"))
                    downMoveItem(tempPosition);
                else if (mMoveType.equals("u")) {
                    upMoveItem(tempPosition);
                }
            }
        }, 200);
    }

    /**
     * Adding resources reloads the whole course so the new children appear under their chapter.
     */
    public void addResourceSuccessCallback() {
        viewModel.getCourseContent(courseId);
    }

    /**
     * Success toggles between 0 and 1 and updates the toolbar text to the action now available.
     */
    public void updatePublishStateSuccessCallback() {
        showDefaultAlert("", "发布状态更新成功");
        if (is_publish == 1) {
            is_publish = 0;
            viewDatabinding.toolbarTitlePublish.setText("发布");
        } else if (is_publish == 0) {
            is_publish = 1;
            viewDatabinding.toolbarTitlePublish.setText("取消发布");
        }
    }

    @Subscribe
    public void subscribeChapterDeleteEvent(ChapterDeleteEvent chapterDeleteEvent) {
        limitClickTimes();
        // The chapter row is removed only after deleteChapterSuccessCallback, using this position.
        tempPosition = chapterDeleteEvent.position;
        viewModel.deleteChapter(chapterDeleteEvent.cha_id);
    }

    /*****
     * 向上/向下移动章节
     */
    @Subscribe
    public void subscribeChapterMoveEvent(ChapterMoveEvent chapterMoveEvent) {
        limitClickTimes();
        ItemManager<TreeItem> itemManager = treeRecyclerAdapter.getItemManager();
        TitleItemParent item = (TitleItemParent) itemManager.getItem(chapterMoveEvent.position);
        if (chapterMoveEvent.move_type.equals("u") && chapterMoveEvent.position == 0) {
            showDefaultAlert("", "已经到顶了");
        } else if (chapterMoveEvent.move_type.equals("d") && chapterMoveEvent.position == treeRecyclerAdapter.getDatas().size() - item.getChildCount() - 1) {
            showDefaultAlert("", "已经到底了");
        } else {
            // Chapter moves are not mirrored locally; moveChapterSuccessCallback reloads the whole
            // course instead.
            viewModel.moveChapter(chapterMoveEvent.cha_id, chapterMoveEvent.move_type);
        }
    }

    @Subscribe
    public void subscribeChapterRenameEvent(ChapterRenameEvent chapterRenameEvent) {
        limitClickTimes();
        // The stored position lets renameChapterSuccessCallback find the chapter row again when
        // the server answers.
        tempPosition = chapterRenameEvent.position;
        showRenameDialog(chapterRenameEvent.cha_id, chapterRenameEvent.new_title);
    }

    private void showRenameDialog(final int cha_id, String oldTitle) {
        mRenameDialog = new AddCourseFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("button_hint", new String[]{"确定", "取消"});
        // The dialog opens with the chapter's current title filled in, taken from the event's
        // new_title field.
        bundle.putString("title", oldTitle);
        mRenameDialog.setArguments(bundle);
        mRenameDialog.setBaseDialogListener(new AddCourseFragmentDialog.BaseDialogListener() {
            @Override
            public void btnLeftClick(String title) {
                renameChapter(cha_id, title);
            }

            @Override
            public void btnRightClick() {

            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mRenameDialog, getSupportFragmentManager(), "rename_course_chapter");
    }

    private void renameChapter(final int cha_id, String title) {
        // Held until the server confirms, then written into the chapter's bean.
        mNewTitle = title;
        viewModel.renameChapter(cha_id, title);
    }

    public void deleteChapterSuccessCallback() {
        viewDatabinding.rvCourseList.postDelayed(new Runnable() {
            @Override
            public void run() {
                treeRecyclerAdapter.getItemManager().removeItem(tempPosition);
            }
        }, 200);
    }

    public void moveChapterSuccessCallback() {
        notifyDataChanged();
    }

    public void renameChapterSuccessCallback() {
        // The rename is applied to the existing bean and the rows are redrawn, without reloading
        // from the server.
        TitleItemParent group = (TitleItemParent) treeRecyclerAdapter.getDatas().get(tempPosition);
        CourseContentBean.DataBean dataBean = (CourseContentBean.DataBean) group.getData();
        dataBean.title = mNewTitle;

        treeRecyclerAdapter.getItemManager().notifyDataChanged();
    }

    @Subscribe
    public void subscribeSetFreeChapterEvent(SetFreeChapterEvent setFreeChapterEvent) {
        limitClickTimes();
        tempPosition = setFreeChapterEvent.position;
        tempType = setFreeChapterEvent.f_type;
        viewModel.setFreeChapter(setFreeChapterEvent.cou_id, setFreeChapterEvent.cha_id, setFreeChapterEvent.f_type);
    }

    public void setFreeChapterSuccessCallback() {
        // On success the chapter's isfreewatch takes the stored type, so the redraw shows the new
        // free state.
        TitleItemParent group = (TitleItemParent) treeRecyclerAdapter.getDatas().get(tempPosition);
        CourseContentBean.DataBean dataBean = (CourseContentBean.DataBean) group.getData();
        dataBean.isfreewatch = tempType;

        treeRecyclerAdapter.getItemManager().notifyDataChanged();
    }

    public void setFreeChapterFailCallback() {
        // On failure the bean is untouched; redrawing returns any row control changed by the tap
        // to the stored state.
        treeRecyclerAdapter.getItemManager().notifyDataChanged();
    }
}
