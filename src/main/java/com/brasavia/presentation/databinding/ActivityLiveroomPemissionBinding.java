/*
 * Connects the live-room permission form layout to a PemissionVm. The constructor picks the six
 * ClearEditText fields, the submit button and the toolbar out of the inflated view tree.
 * executeBindings copies the six strings of vm.model.get() into the fields. Typing flows back the
 * other way: each field's InverseBindingListener writes its text into the matching PemissionModel
 * field. mDirtyFlags, changed only while holding the lock on this, records what changed through
 * setVm, the change callbacks and invalidateAll. executeBindings reads and clears it and redoes
 * only the work whose bits are set. Submit clicks reach vm.onSubmit() through
 * _internalCallbackOnClick.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.personal.handles.IPemissionHandler;
import com.brasavia.presentation.modules.personal.models.PemissionModel;
import com.brasavia.presentation.modules.personal.vms.PemissionVm;

public class ActivityLiveroomPemissionBinding extends ViewDataBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Views found only by id get slots 8 and 9, after slots 0 to 7, which the constructor
		// fills with the tagged root, edit fields and button; hence mapBindings is asked for 10
		// slots.
		sViewsWithIds.put(R.id.toolbar, 8);
		sViewsWithIds.put(R.id.toolbar_title_register, 9);
	}

	// views
	@NonNull
	public final ClearEditText etEmail;
	@NonNull
	public final ClearEditText etIdentity;
	@NonNull
	public final ClearEditText etName;
	@NonNull
	public final ClearEditText etPhone;
	@NonNull
	public final ClearEditText etQq;
	@NonNull
	public final ClearEditText etWx;
	/**
	 * The layout's root view, slot 0 of the bindings array; the inflate and bind methods check its
	 * tag.
	 */
	@NonNull
	private final CoordinatorLayout rootLayout;
	@NonNull
	private final Button btnSubmit;
	@NonNull
	public final MyToolBar toolbar;
	@NonNull
	public final TextView toolbarTitleRegister;
	// variables
	@Nullable
	private IPemissionHandler mHandler;
	@Nullable
	private PemissionVm mVm;
	// Inverse Binding Event Handlers
	private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of vm.model.email
			String vmModelEmail = TextViewBindingAdapter.getTextString(etEmail);
			// Is vm not null?
			boolean vmJavaLangObjectNull = false;
			// vm
			PemissionVm vm = mVm;
			// vm != null
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {
				// vm.model
				android.databinding.ObservableField<PemissionModel> vmModel = null;
				// vm.model != null
				boolean vmModelJavaLangObjectNull1 = false;
				vmModel = vm.model;
				vmModelJavaLangObjectNull1 = (vmModel) != (null);
				if (vmModelJavaLangObjectNull1) {
					// vm.model.get()
					PemissionModel vmModelGet = null;
					// vm.model.get() != null
					boolean vmModelModelJavaLangObjectNull = false;

					vmModelGet = vmModel.get();
					vmModelModelJavaLangObjectNull = (vmModelGet) != (null);
					if (vmModelModelJavaLangObjectNull) {

						vmModelGet.email = vmModelEmail;
					}
				}
			}
		}
	};
	/**
	 * Same null-guarded write as the email listener, from etIdentity into model.cardId.
	 */
	private InverseBindingListener etIdentityandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of vm.model.cardId
			String vmModelCardId = TextViewBindingAdapter.getTextString(etIdentity);
			// Is vm not null?
			boolean vmJavaLangObjectNull = false;
			// vm
			PemissionVm vm = mVm;
			// vm != null
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {
				// vm.model
				android.databinding.ObservableField<PemissionModel> vmModel = null;
				// vm.model != null
				boolean vmModelJavaLangObjectNull1 = false;
				vmModel = vm.model;
				vmModelJavaLangObjectNull1 = (vmModel) != (null);
				if (vmModelJavaLangObjectNull1) {
					// vm.model.get()
					PemissionModel vmModelGet = null;
					// vm.model.get() != null
					boolean vmModelModelJavaLangObjectNull = false;

					vmModelGet = vmModel.get();
					vmModelModelJavaLangObjectNull = (vmModelGet) != (null);
					if (vmModelModelJavaLangObjectNull) {

						vmModelGet.cardId = vmModelCardId;
					}
				}
			}
		}
	};
	/**
	 * Same null-guarded write as the email listener, from etName into model.name.
	 */
	private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of vm.model.name
			String vmModelName = TextViewBindingAdapter.getTextString(etName);
			// Is vm not null?
			boolean vmJavaLangObjectNull = false;
			// vm
			PemissionVm vm = mVm;
			// vm != null
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {
				// vm.model
				android.databinding.ObservableField<PemissionModel> vmModel = null;
				// vm.model != null
				boolean vmModelJavaLangObjectNull1 = false;
				vmModel = vm.model;
				vmModelJavaLangObjectNull1 = (vmModel) != (null);
				if (vmModelJavaLangObjectNull1) {
					// vm.model.get()
					PemissionModel vmModelGet = null;
					// vm.model.get() != null
					boolean vmModelModelJavaLangObjectNull = false;

					vmModelGet = vmModel.get();
					vmModelModelJavaLangObjectNull = (vmModelGet) != (null);
					if (vmModelModelJavaLangObjectNull) {

						vmModelGet.name = vmModelName;
					}
				}
			}
		}
	};
	/**
	 * Same null-guarded write as the email listener, from etPhone into model.phone.
	 */
	private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of vm.model.phone
			String vmModelPhone = TextViewBindingAdapter.getTextString(etPhone);
			// Is vm not null?
			boolean vmJavaLangObjectNull = false;
			// vm
			PemissionVm vm = mVm;
			// vm != null
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {
				// vm.model
				android.databinding.ObservableField<PemissionModel> vmModel = null;
				// vm.model != null
				boolean vmModelJavaLangObjectNull1 = false;
				vmModel = vm.model;
				vmModelJavaLangObjectNull1 = (vmModel) != (null);
				if (vmModelJavaLangObjectNull1) {
					// vm.model.get()
					PemissionModel vmModelGet = null;
					// vm.model.get() != null
					boolean vmModelModelJavaLangObjectNull = false;

					vmModelGet = vmModel.get();
					vmModelModelJavaLangObjectNull = (vmModelGet) != (null);
					if (vmModelModelJavaLangObjectNull) {

						vmModelGet.phone = vmModelPhone;
					}
				}
			}
		}
	};
	/**
	 * Same null-guarded write as the email listener, from etQq into model.qq.
	 */
	private InverseBindingListener etQqandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of vm.model.qq
			String vmModelQq = TextViewBindingAdapter.getTextString(etQq);
			// Is vm not null?
			boolean vmJavaLangObjectNull = false;
			// vm
			PemissionVm vm = mVm;
			// vm != null
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {
				// vm.model
				android.databinding.ObservableField<PemissionModel> vmModel = null;
				// vm.model != null
				boolean vmModelJavaLangObjectNull1 = false;
				vmModel = vm.model;
				vmModelJavaLangObjectNull1 = (vmModel) != (null);
				if (vmModelJavaLangObjectNull1) {
					// vm.model.get()
					PemissionModel vmModelGet = null;
					// vm.model.get() != null
					boolean vmModelModelJavaLangObjectNull = false;

					vmModelGet = vmModel.get();
					vmModelModelJavaLangObjectNull = (vmModelGet) != (null);
					if (vmModelModelJavaLangObjectNull) {

						vmModelGet.qq = vmModelQq;
					}
				}
			}
		}
	};
	/**
	 * Same null-guarded write as the email listener, from etWx into model.wx.
	 */
	private InverseBindingListener etWxandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of vm.model.wx
			String vmModelWx = TextViewBindingAdapter.getTextString(etWx);
			// Is vm not null?
			boolean vmJavaLangObjectNull = false;
			// vm
			PemissionVm vm = mVm;
			// vm != null
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {
				// vm.model
				android.databinding.ObservableField<PemissionModel> vmModel = null;
				// vm.model != null
				boolean vmModelJavaLangObjectNull1 = false;
				vmModel = vm.model;
				vmModelJavaLangObjectNull1 = (vmModel) != (null);
				if (vmModelJavaLangObjectNull1) {
					// vm.model.get()
					PemissionModel vmModelGet = null;
					// vm.model.get() != null
					boolean vmModelModelJavaLangObjectNull = false;

					vmModelGet = vmModel.get();
					vmModelModelJavaLangObjectNull = (vmModelGet) != (null);
					if (vmModelModelJavaLangObjectNull) {

						vmModelGet.wx = vmModelWx;
					}
				}
			}
		}
	};
	/**
	 * Created once in the constructor with source id 1, which comes back as sourceId in
	 * _internalCallbackOnClick. That method does not check it, since this is the only click
	 * source.
	 */
	@Nullable
	private final android.view.View.OnClickListener submitClickListener;
	// Field bit indices
	private static final int FIELD_VM = 0;
	private static final int FIELD_VMMODEL = 1;
	/**
	 * Bits: 0x1 the vm was replaced or reported a change, 0x2 vm.model reported a change, 0x8 a
	 * full rebind from invalidateAll. It starts at -1 (all bits set), but the constructor's
	 * invalidateAll replaces that with 0x8 at once.
	 */
	private long mDirtyFlags = -1;

	public ActivityLiveroomPemissionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
	                                        @NonNull View root) {
		// The 2 is how many observable objects this binding can register, one per FIELD_ constant
		// below.
		super(bindingComponent, root, 2);
		// The 10 slots are the 8 tagged views plus the 2 views found through sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.etEmail = (ClearEditText) bindings[3];
		// Only the views in slots 0 to 7 have their tag cleared; the toolbar and title, found by
		// id, are left as they are.
		this.etEmail.setTag(null);
		this.etIdentity = (ClearEditText) bindings[2];
		this.etIdentity.setTag(null);
		this.etName = (ClearEditText) bindings[1];
		this.etName.setTag(null);
		this.etPhone = (ClearEditText) bindings[4];
		this.etPhone.setTag(null);
		this.etQq = (ClearEditText) bindings[5];
		this.etQq.setTag(null);
		this.etWx = (ClearEditText) bindings[6];
		this.etWx.setTag(null);
		this.rootLayout = (CoordinatorLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.btnSubmit = (Button) bindings[7];
		this.btnSubmit.setTag(null);
		this.toolbar = (MyToolBar) bindings[8];
		this.toolbarTitleRegister = (TextView) bindings[9];
		// Stores this binding on the root view so DataBindingUtil can look it up from the view
		// later.
		setRootTag(root);
		// listeners
		this.submitClickListener = new OnClickListener(this, 1);
		// Sets bit 0x8 so the first executeBindings both fills the fields and attaches the text
		// watchers and the click listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs: each section of executeBindings tests a mask that
			// includes 0x8, so this one bit already selects all the work.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, from setVm, a model change or invalidateAll, means a pass of
			// executeBindings is still owed.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// An unknown id returns false, so the caller can tell the variable does not belong to this
		// layout.
		if (36 == variableId) {
			setVm((PemissionVm) variable);
		} else if (9 == variableId) {
			setHandler((IPemissionHandler) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setVm(@Nullable PemissionVm Vm) {
		// Moves observable slot 0 to the new vm, dropping the old one, so change reports from the
		// new vm reach onChangeVm through onFieldChange.
		updateRegistration(FIELD_VM, Vm);
		this.mVm = Vm;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Tells observers of this binding that the vm variable changed, then schedules a pass that
		// will see bit 0x1.
		notifyPropertyChanged(36);
		super.requestRebind();
	}

	@Nullable
	public PemissionVm getVm() {
		return mVm;
	}

	public void setHandler(@Nullable IPemissionHandler Handler) {
		this.mHandler = Handler;
	}

	@Nullable
	public IPemissionHandler getHandler() {
		return mHandler;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Routes a change report to the handler of the registered slot; unknown slots return false
		// and mark nothing dirty.
		switch (localFieldId) {
			case FIELD_VM:
				return onChangeVm((PemissionVm) object, fieldId);
			case FIELD_VMMODEL:
				return onChangeVmModel((android.databinding.ObservableField<PemissionModel>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeVm(PemissionVm Vm, int fieldId) {
		// Only fieldId 0, meaning the whole object changed, marks the vm dirty. A report for a
		// single property returns false and causes no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVmModel(android.databinding.ObservableField<PemissionModel> vmModel, int fieldId) {
		// ObservableField.set reports with id 0, so putting a new model into vm.model sets bit 0x2
		// and refreshes the fields.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock. A change arriving during the rest
			// of this method then sets fresh bits and schedules another pass instead of being
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String vmModelCardId = null;
		java.lang.String vmModelQq = null;
		java.lang.String vmModelPhone = null;
		java.lang.String vmModelWx = null;
		com.brasavia.presentation.modules.personal.vms.PemissionVm vm = mVm;
		java.lang.String vmModelEmail = null;
		java.lang.String vmModelName = null;
		com.brasavia.presentation.modules.personal.models.PemissionModel vmModel = null;
		android.databinding.ObservableField<com.brasavia.presentation.modules.personal.models.PemissionModel> vmModel1 = null;

		// 0xb is 0x1 | 0x2 | 0x8, so a new vm, a new model in vm.model or a full invalidate all
		// re-read the model. Example: setVm alone leaves 0x1, and 0x1 & 0xb is 1, so the fields
		// refresh.
		if ((dirtyFlags & 0xbL) != 0) {

			if (vm != null) {
				// read vm.model
				vmModel1 = vm.model;
			}
			// Re-registers slot 1 on every such pass, with null when there is no vm. The binding
			// therefore watches only the ObservableField of the current vm and stops watching the
			// one from a previous vm.
			updateRegistration(FIELD_VMMODEL, vmModel1);

			if (vmModel1 != null) {
				// read vm.model.get()
				vmModel = vmModel1.get();
			}

			// If any link in vm, vm.model or its held model is null, all six strings stay null and
			// the fields below are cleared.
			if (vmModel != null) {
				// read vm.model.email
				vmModelEmail = vmModel.email;
				// read vm.model.cardId
				vmModelCardId = vmModel.cardId;
				// read vm.model.name
				vmModelName = vmModel.name;
				// read vm.model.phone
				vmModelPhone = vmModel.phone;
				// read vm.model.qq
				vmModelQq = vmModel.qq;
				// read vm.model.wx
				vmModelWx = vmModel.wx;
			}
		}
		if ((dirtyFlags & 0xbL) != 0) {

			// TextViewBindingAdapter.setText skips the update when the field already shows equal
			// text. Text just written back by an inverse listener is therefore not pushed into the
			// field again.
			TextViewBindingAdapter.setText(this.etEmail, vmModelEmail);
			TextViewBindingAdapter.setText(this.etIdentity, vmModelCardId);
			TextViewBindingAdapter.setText(this.etName, vmModelName);
			TextViewBindingAdapter.setText(this.etPhone, vmModelPhone);
			TextViewBindingAdapter.setText(this.etQq, vmModelQq);
			TextViewBindingAdapter.setText(this.etWx, vmModelWx);
		}
		// Watchers and the click listener are attached only on a full invalidate (bit 0x8): once
		// after construction, and again only if invalidateAll is called. A vm change alone does
		// not re-attach them.
		if ((dirtyFlags & 0x8L) != 0) {

			// Only the last argument is used, so each text change calls the field's inverse
			// listener, which writes back into the model.
			TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etEmailandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.etIdentity, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etIdentityandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etNameandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.etQq, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etQqandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.etWx, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etWxandroidTextAttrChanged);
			this.btnSubmit.setOnClickListener(this.submitClickListener);
		}
	}

	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// vm.onSubmit()
		boolean vmJavaLangObjectNull = false;
		// vm
		PemissionVm vm = mVm;
		// vm != null
		vmJavaLangObjectNull = (vm) != (null);
		// vm != null
		if (vmJavaLangObjectNull) {


			// A click while no vm is set does nothing.
			vm.onSubmit();
		}
	}

	@NonNull
	public static ActivityLiveroomPemissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the application-wide default DataBindingComponent.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLiveroomPemissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates activity_liveroom_pemission and creates the binding for its
		// root.
		return (ActivityLiveroomPemissionBinding) DataBindingUtil.<ActivityLiveroomPemissionBinding>inflate(inflater, R.layout.activity_liveroom_pemission, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityLiveroomPemissionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLiveroomPemissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with no parent and then goes through bind, so the root tag check below applies
		// here too.
		return bind(inflater.inflate(R.layout.activity_liveroom_pemission, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityLiveroomPemissionBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLiveroomPemissionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag. Any other view is rejected, because the slot
		// positions in mapBindings assume this layout's view tree.
		if (!"layout/activity_liveroom_pemission_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityLiveroomPemissionBinding(bindingComponent, view);
	}
}
