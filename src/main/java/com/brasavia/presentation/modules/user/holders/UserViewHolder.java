/*
 * Row holder for user lists. After the base setData runs, the UserModel is handed to the
 * RowUserBinding as its userModel variable.
 */
package com.brasavia.presentation.modules.user.holders;

import com.brasavia.presentation.databinding.RowUserBinding;
import com.brasavia.presentation.modules.user.models.UserModel;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class UserViewHolder extends BaseViewHolder<UserModel, RowUserBinding> {
    public UserViewHolder(RowUserBinding binding) {
        super(binding);
    }

    @Override
    public void setData(UserModel data) {
        super.setData(data);
        dataBinding.setUserModel(data);
    }
}
