/*
 * Rename dialog with a text field and cancel and confirm buttons whose clicks are forwarded to
 * listeners the host registers, the confirm listener receiving the field's current text. The host
 * builds it with newInstance, sets the listeners and shows it. onCreateView sizes the dialog
 * window before the base class builds the view, and onResume blanks the field each time the dialog
 * resumes.
 */
package com.brasavia.presentation.modules.player.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.utils.DisplayUtil;
import com.brasavia.presentation.databinding.FragmentRenameBinding;
import com.brasavia.presentation.modules.player.vms.RenameVm;

public class RenameFragment extends BaseFragment<RenameVm, FragmentRenameBinding> {

    public OnEnsureClickListener mOnEnsureClickListener;
    public OnCancelClickListener mOnCancelClickListener;

    /**
     * Argument key under which newInstance stores the given name.
     */
    public static final String NAME = "name";

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        mOnEnsureClickListener = onEnsureClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    public static RenameFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString(NAME, name);
        RenameFragment fragment = new RenameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rename;
    }

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fixed dialog width, height wraps its content
        Window window = getDialog().getWindow();
        // The window may be absent, in which case sizing is skipped rather than failing; 281 dp is
        // converted to pixels for the screen's density.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DisplayUtil.dp2px(getContext(), 281);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // Either listener may be unset, and the click is then ignored.
        viewDatabinding.btnCancel.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onCancelClick();
            }
        });

        viewDatabinding.btnEnsure.setOnClickListener(v -> {

            if (mOnEnsureClickListener != null) {
                // Passes the raw text, possibly empty, with no trimming or checks; nothing here
                // dismisses the dialog.
                mOnEnsureClickListener.onEnsureClick(viewDatabinding.etName.getText().toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the background, so any text typed before
        // that is lost.
        viewDatabinding.etName.setText("");
    }

    @Override
    public void initVms() {
        // The view model receives the fragment itself; setViewModel2Binding then exposes it to the
        // layout as vm.
        viewModel = new RenameVm(this);
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnEnsureClickListener {
        void onEnsureClick(String name);
    }

}
