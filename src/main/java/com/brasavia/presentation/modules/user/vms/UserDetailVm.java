/*
 * Keeps the user for a detail screen in an observable field for data binding, and provides a
 * static binding adapter that loads a picture into an ImageView.
 */
package com.brasavia.presentation.modules.user.vms;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.ImageView;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.helpers.ImageLoadHelper;
import com.brasavia.presentation.modules.user.models.UserModel;
import com.brasavia.utils.LogLevel;
import com.brasavia.utils.MyLogUtil;

public class UserDetailVm extends BaseViewModel {

	/**
	 * Starts empty; bound views refresh each time a UserModel is set into it.
	 */
	public ObservableField<UserModel> userObs;
	@DebugTrace(lever = LogLevel.ERROR)
	public UserDetailVm(BaseActivity baseActivity) {
		super(baseActivity);
		this.userObs = new ObservableField<UserModel>();
	}

	public void loadUserDetail() {

	}

	/**
	 * Data binding calls this for any ImageView with an imageUrl attribute, handing the view's own
	 * context to the helper.
	 */
	@BindingAdapter({"imageUrl"})
	public static void loadImage(ImageView imageView, String imageUrl) {
		MyLogUtil.d("UserDetailVm", "loadImage: 设置imageview图片");

		ImageLoadHelper.loadImageByGlide(imageView.getContext(), imageUrl, imageView);
	}
}
