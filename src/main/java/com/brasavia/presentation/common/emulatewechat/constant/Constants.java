/*
 * Shared string keys and int codes for the image selector, kept in an interface so every constant
 * is implicitly public, static and final.
 */
package com.brasavia.presentation.common.emulatewechat.constant;

public interface Constants {
	
	String RESULT_KEY = "resultKey";
	
	int RESULT_CODE = 18;
	
	int FROM_PHOTO = 2002;
	
	int FROM_CAMERA = 2003;
	
	String IS_SINGLE = "is_single";
	
	String IS_CONFIRM = "is_confirm";
	
	String IS_EDIT = "is_edit";
	
	String MAX_SELECT_COUNT = "max_select_count";

	String POSITION = "position";

	/**本地相册时，相册页传过来的数据集合**/
    String PHOTO_KEY = "photo";
    /**拍照时，相册页传过来的数据**/
    String CAMERA_KEY = "camera";
	/**重置相机的方向**/
	String ORIENTATION_KEY = "OrientationKey";
}
