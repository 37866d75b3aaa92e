package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.vms.HomeVm;
import com.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;

/**
 * Binding for fragment_home: the search bar, the pull-to-refresh container, the banner, the
 * category strip and the four home sections (excellent courses, micro courses, live courses,
 * teachers), each with its title row, More link and list. HomeFragment sets every listener
 * itself; the vm variable is only held.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 16 in layout order; the constructor casts each slot to a fixed view
        // class, so moving an entry or changing a view's type in the layout without updating the
        // matching cast throws ClassCastException on construction.
        sViewsWithIds.put(R.id.ll_header_search, 1);
        sViewsWithIds.put(R.id.sfl_refresh_home, 2);
        sViewsWithIds.put(R.id.banner_view, 3);
        sViewsWithIds.put(R.id.recycle_view_excellent_category, 4);
        // Each section takes three consecutive slots (title row, More text, list): excellent 5 to
        // 7, micro 8 to 10, broadcast 11 to 13 (whose More text is tv_live_more), teacher 14 to
        // 16.
        sViewsWithIds.put(R.id.rl_title_excellent, 5);
        sViewsWithIds.put(R.id.tv_excellent_more, 6);
        sViewsWithIds.put(R.id.recycle_view_home_excellent, 7);
        sViewsWithIds.put(R.id.rl_title_micro, 8);
        sViewsWithIds.put(R.id.tv_micro_more, 9);
        sViewsWithIds.put(R.id.recycle_view_home_micro, 10);
        sViewsWithIds.put(R.id.rl_title_broadcast, 11);
        sViewsWithIds.put(R.id.tv_live_more, 12);
        sViewsWithIds.put(R.id.recycle_view_home_broadcast, 13);
        sViewsWithIds.put(R.id.rl_title_teacher, 14);
        sViewsWithIds.put(R.id.tv_teacher_more, 15);
        sViewsWithIds.put(R.id.recycle_view_home_teacher, 16);
    }

    @NonNull
    public final RollPagerView bannerView;
    @NonNull
    public final LinearLayout llHeaderSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycleViewExcellentCategory;
    @NonNull
    public final EasyRecyclerView recycleViewHomeBroadcast;
    @NonNull
    public final EasyRecyclerView recycleViewHomeExcellent;
    @NonNull
    public final EasyRecyclerView recycleViewHomeMicro;
    @NonNull
    public final EasyRecyclerView recycleViewHomeTeacher;
    @NonNull
    public final RelativeLayout rlTitleBroadcast;
    @NonNull
    public final RelativeLayout rlTitleExcellent;
    @NonNull
    public final RelativeLayout rlTitleMicro;
    @NonNull
    public final RelativeLayout rlTitleTeacher;
    @NonNull
    public final SwipeRefreshLayout sflRefreshHome;
    @NonNull
    public final TextView tvExcellentMore;
    @NonNull
    public final TextView tvLiveMore;
    @NonNull
    public final TextView tvMicroMore;
    @NonNull
    public final TextView tvTeacherMore;
    @Nullable
    private HomeVm mVm;
    /**
     * Starts with every bit set; invalidateAll replaces it with the single bit 0x2 and
     * executeBindings resets it to 0, so hasPendingBindings is true only between an invalidation
     * and the next pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is slot 0 for the root plus the sixteen id slots above, so the array ends at index
        // 16.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; each index must match the slot given
        // to that view's id in sViewsWithIds, e.g. bannerView reads slot 3 because banner_view was
        // put at 3.
        this.bannerView = (RollPagerView) bindings[3];
        this.llHeaderSearch = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag bind() looked for on the root; a later bind() on the same root
        // then finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.recycleViewExcellentCategory = (RecyclerView) bindings[4];
        this.recycleViewHomeBroadcast = (EasyRecyclerView) bindings[13];
        this.recycleViewHomeExcellent = (EasyRecyclerView) bindings[7];
        this.recycleViewHomeMicro = (EasyRecyclerView) bindings[10];
        this.recycleViewHomeTeacher = (EasyRecyclerView) bindings[16];
        this.rlTitleBroadcast = (RelativeLayout) bindings[11];
        this.rlTitleExcellent = (RelativeLayout) bindings[5];
        this.rlTitleMicro = (RelativeLayout) bindings[8];
        this.rlTitleTeacher = (RelativeLayout) bindings[14];
        this.sflRefreshHome = (SwipeRefreshLayout) bindings[2];
        this.tvExcellentMore = (TextView) bindings[6];
        this.tvLiveMore = (TextView) bindings[12];
        this.tvMicroMore = (TextView) bindings[9];
        this.tvTeacherMore = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it now, so the
        // constructor returns before any pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A HomeVm is expected for id 36; any other object type throws ClassCastException, and any
        // other id returns false.
        if (36 == variableId) {
            setVm((HomeVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable HomeVm vm) {
        this.mVm = vm;
    }

    @Nullable
    public HomeVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the root unattached and its
        // layout_ attributes unresolved; the caller adds it to a container itself.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
