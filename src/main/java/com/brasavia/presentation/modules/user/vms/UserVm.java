/*
 * Backs a user list screen: one UserAdapter is built per view model, given a row click listener
 * and published through an observable field for the layout to bind. A boolean field controls
 * whether the list content is shown, and tapping a row routes to the user detail screen.
 */
package com.brasavia.presentation.modules.user.vms;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.user.adapters.UserAdapter;
import com.brasavia.presentation.modules.user.views.UserActivity;
import com.brasavia.utils.LogLevel;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

public class UserVm extends BaseViewModel<UserActivity> {
	public final ObservableField<UserAdapter> userListAdapter = new ObservableField();
	/**
	 * Starts false, so the list stays hidden until showContentList sets it to true.
	 */
	public final ObservableBoolean showContentList = new ObservableBoolean(false);
	UserAdapter userAdapter = new UserAdapter(null);
	public UserVm(UserActivity userActivity) {
		super(userActivity);
		userAdapter.setOnItemClickListener(onUserItemClick());
		userListAdapter.set(userAdapter);
	}

	@DebugTrace(lever = LogLevel.ERROR)
	public void loadUsers() {

	}

	private void showContentList(){
		showContentList.set(true);
	}
	public void refreshUsers() {

	}

	public RecyclerArrayAdapter.OnItemClickListener onUserItemClick(){
		return new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Bundle bundle = new Bundle();
				// The tapped row's userId travels under the key "userId"; the position indexes the
				// adapter's current items.
				bundle.putInt("userId", userAdapter.getItem(position).userId);
				RouterManager.getService(t.mWeakReference.get()).toUserDetailActivity(bundle);
			}
		};
	}
}
