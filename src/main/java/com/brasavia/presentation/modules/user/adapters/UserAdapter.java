/*
 * Feeds UserModel items to a RecyclerView, building one UserViewHolder per row from the row_user
 * layout.
 */
package com.brasavia.presentation.modules.user.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.user.holders.UserViewHolder;
import com.brasavia.presentation.modules.user.models.UserModel;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 用户列表适配器，每行一个 row_user（姓名、学校）
 */
public class UserAdapter extends RecyclerArrayAdapter<UserModel> {

    public UserAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated with the adapter's layoutInflater and attachToParent false,
        // because the RecyclerView adds the row itself. viewType is not read, so every row uses
        // one layout.
        return new UserViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.row_user, parent, false));
    }
}
