/*
 * Opens the image selector screen. Each openPhoto overload fills in defaults for the arguments it
 * lacks and passes the rest on to the next overload. The last one calls
 * ImageSelectorActivity.openActivity with the caller's request code and result key.
 */
package com.brasavia.presentation.common.emulatewechat.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.brasavia.presentation.common.emulatewechat.ImageSelectorActivity;

public class ImageSelectorUtils {
	public static final String SELECT_RESULT = "select_result";

	public static  void openPhoto(Activity activity, int request, @NonNull String resultKey) {
		// Defaults: multi-select, max count 0.
		openPhoto(activity,request,false,0,resultKey);
	}
	
	public static void openPhoto(Activity activity, int request, boolean isSingle, int maxSelectCount, @NonNull String resultKey) {
		// Default orientation: -1.
		openPhoto(activity, request,isSingle,maxSelectCount,resultKey, -1);
	}
	
	/**
	 * @param isSingle        true为单选，false为多选
	 * @param orientation     相机朝向
	 * */
	public static void openPhoto(Activity activity, int request,boolean isSingle,int maxSelectCount
			,@NonNull String resultKey, int orientation){
		ImageSelectorActivity.openActivity(activity, request,isSingle,maxSelectCount,resultKey, orientation);
	}
}
