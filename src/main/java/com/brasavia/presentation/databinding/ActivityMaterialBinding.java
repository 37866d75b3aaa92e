/*
 * Holds the views of the material screen layout, found by id through mapBindings: a root
 * CoordinatorLayout, the toolbar, its title and a FrameLayout content container. A
 * MaterialActivityVm can be set, but setting it only stores it. No code here registers it for
 * changes, and executeBindings only clears the dirty bits, so no view takes a value from the vm.
 * The static inflate and bind methods create the binding and check the root view's tag first.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.main.vms.MaterialActivityVm;

public class ActivityMaterialBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slot 0 is the root and slots 1 to 3 are these views found by id, so mapBindings is asked
		// for 4 slots.
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.toolbar_title_register, 2);
		sViewsWithIds.put(R.id.fl_material_content, 3);
	}

	// views
	@NonNull
	public final FrameLayout flMaterialContent;
	@NonNull
	private final CoordinatorLayout rootLayout;
	@NonNull
	public final MyToolBar toolbar;
	@NonNull
	public final TextView toolbarTitleRegister;
	// variables
	@Nullable
	private MaterialActivityVm mMaterialActivityVm;
	// Field bit indices
	private static final int FIELD_MATERIALACTIVITYVM = 0;
	/**
	 * Bit 0x1 is a change reported by the registered vm and 0x2 is invalidateAll. It starts at -1,
	 * but the constructor's invalidateAll replaces that with 0x2.
	 */
	private long mDirtyFlags = -1;

	public ActivityMaterialBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
	                               @NonNull View root) {
		// The 1 is the single observable slot, FIELD_MATERIALACTIVITYVM.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.flMaterialContent = (FrameLayout) bindings[3];
		this.rootLayout = (CoordinatorLayout) bindings[0];
		// Only the root is a tagged view; the three views found by id keep their tags.
		this.rootLayout.setTag(null);
		this.toolbar = (MyToolBar) bindings[1];
		this.toolbarTitleRegister = (TextView) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only this one variable id is accepted; any other returns false.
		if (17 == variableId) {
			setMaterialActivityVm((MaterialActivityVm) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMaterialActivityVm(@Nullable MaterialActivityVm MaterialActivityVm) {
		// A plain store: no updateRegistration call and no dirty bit, so nothing is rebound when
		// it changes.
		this.mMaterialActivityVm = MaterialActivityVm;
	}

	@Nullable
	public MaterialActivityVm getMaterialActivityVm() {
		return mMaterialActivityVm;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case FIELD_MATERIALACTIVITYVM:
				return onChangeMaterialActivityVm((MaterialActivityVm) object, fieldId);
		}
		return false;
	}

	private boolean onChangeMaterialActivityVm(MaterialActivityVm MaterialActivityVm, int fieldId) {
		// As in other bindings, only a whole-object report (fieldId 0) marks the vm dirty.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// No view reads the vm, so clearing the pending bits is all a pass does.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return (ActivityMaterialBinding) DataBindingUtil.<ActivityMaterialBinding>inflate(inflater, R.layout.activity_material, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_material, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityMaterialBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMaterialBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Rejects any view whose tag does not match this layout, since the slot positions assume
		// its view tree.
		if (!"layout/activity_material_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityMaterialBinding(bindingComponent, view);
	}
}
