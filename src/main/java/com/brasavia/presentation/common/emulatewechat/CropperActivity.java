/*
 * Lets the user crop an image read from a file path, rotate it, apply gray, black-and-white or
 * contrast filters, and save the result as a JPEG. The path and options come from the launching
 * intent; setSrcBitmap decodes and rotates the file into mSrcBmp, which the CropImageView shows,
 * and each filter builds a new bitmap from mSrcBmp without replacing it. On confirm, the cropped
 * image is either written to a new temp file whose path is returned as the result, or written over
 * the source, with completion reported through the result or an RxBus event. mSrcBmp is recycled
 * in onPause and decoded again in onResume.
 */
package com.brasavia.presentation.common.emulatewechat;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.cropper.CropImageView;
import com.brasavia.presentation.common.rxevents.CropperFinishEvent;
import com.brasavia.presentation.common.utils.BitmapUtils;
import com.brasavia.presentation.common.utils.ImageProcessingUtils;
import com.hwangjr.rxbus.RxBus;
import com.iflytek.elpmobile.utils.PackageUtils;

import java.io.File;
import java.math.BigDecimal;

public class CropperActivity extends BaseActivity<BaseViewModel, ViewDataBinding> implements View.OnClickListener  {


	public static final String EXTRA_IS_FROM_IMAGE_CHOOSE = "EXTRA_IS_FROM_IMAGE_CHOOSE";
	
	private CropImageView mCropper = null;
	private SeekBar mBrightBarView = null;
	private ColorMatrix mBrightMatrix = null;
	private String mSrcPath = null;
	private Bitmap mSrcBmp = null;
	private boolean isFirActivity=false;
	private TextView mGray=null;
	private TextView mOrig=null;
	private TextView mBlackWhite=null;
	private TextView mStrengthen=null;
	private LinearLayout bright_ll;
	/**
	 * Step factor chosen by the seek bar listener, from 1.2 at zero up to 2.2 at full.
	 */
	private float lightValue =1.0f;
	private  long lastClickTime = 0;
	/**
	 * Raw seek bar progress (0 to 100) as released by the user, before snapping; this is the value
	 * LightImg hands to the contrast filter.
	 */
	private int newlightValue=1;
	private boolean mIsFromImageChoose = false;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_preview;
	}

	@Override
	protected void setViewModel2Binding() {

	}

	@Override
	protected void initVms() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The views must be found before initData runs, because initData configures mCropper.
		setContentView(R.layout.camera_cropper_customui);
		initCropperView();
		initData();
		cutPictureAction(mSrcPath);
	}
	

	private void initCropperView() {
		mCropper = (CropImageView) findViewById(R.id.cropper_view);
		mBrightBarView = (SeekBar) findViewById(R.id.bright_sbar);
		mBrightBarView.setOnSeekBarChangeListener(seekbarListener);
		mBrightBarView.setMax(100);
		bright_ll = (LinearLayout) findViewById(R.id.bright_ll);
		findViewById(R.id.cropper_cancel).setOnClickListener(this);
		findViewById(R.id.cropper_sure).setOnClickListener(this);
		findViewById(R.id.cropper_rotate).setOnClickListener(this);
		findViewById(R.id.bright_cancel_tv).setOnClickListener(this);
		mGray=(TextView) findViewById(R.id.tv_gray);
		mGray.setOnClickListener(this);
		mBlackWhite=(TextView) findViewById(R.id.tv_black_white);
		mBlackWhite.setOnClickListener(this);
		mOrig=(TextView) findViewById(R.id.tv_origin);
		mOrig.setOnClickListener(this);
		mStrengthen=(TextView) findViewById(R.id.tv_strengthen);
		mStrengthen.setOnClickListener(this);
	}

	private void initData() {
		if(getIntent()!=null){
			Intent data=getIntent();
			mIsFromImageChoose = data.getBooleanExtra(EXTRA_IS_FROM_IMAGE_CHOOSE,
					false);
			isFirActivity=data.getBooleanExtra(getString(R.string.isfirstactivity), false);
			boolean ispadding=data.getBooleanExtra(getString(R.string.ispadding), true);
			mCropper.setInitAspectPadding(ispadding);
			float widthpadding=data.getFloatExtra(getString(R.string.widthpadding), 0);
			float heightpadding=data.getFloatExtra(getString(R.string.heightpadding), 0);
			// Padding values are passed only when at least one is nonzero, so the cropper keeps
			// its own defaults otherwise.
			if(widthpadding != 0 || heightpadding != 0){
				float[] values = new float[2];
				values[0] = widthpadding;
				values[1] = heightpadding;
				mCropper.setPaddingValues(values);
			}
			mSrcPath = data.getStringExtra("path");
		}
	}

	/**
	 * 图片裁剪保存图片
	 */
	private void saveCutPictureAction() {
		// Declared outside the try so the finally block can recycle the cropped bitmap whether the
		// save succeeds or runs out of memory.
		Bitmap bp = null;
		try {
			bp = mCropper.getCroppedImage();
			// From an image picker, the source stays untouched: the crop goes to a new file and
			// both the new and original paths are returned to the caller.
			if (mIsFromImageChoose) {
				String respath = getTempPath();
				BitmapUtils.saveFile(bp, respath, Bitmap.CompressFormat.JPEG,
						100);
				Intent intent = new Intent();
				intent.putExtra("newpath", respath);
				intent.putExtra("oripath", mSrcPath);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				BitmapUtils.saveFile(bp, mSrcPath, Bitmap.CompressFormat.JPEG,
						100);
				finishThis();
			}
		} catch (OutOfMemoryError error) {
			Toast.makeText(this, "图片保存失败", 0).show();
			return;
		} finally {
			System.gc();
			if (bp != null)
				bp.recycle();
		}
	}

	private String getTempPath(){
		File f = new File(AppConfig.getInstance().getPATH_PICS());
		if(!f.exists()){
			f.mkdirs();
		}
		// The MD5 of the source path plus the current time makes the name unique, so cropping the
		// same source twice gives two files.
		String tempPath = PackageUtils.getMd5(mSrcPath)+System.currentTimeMillis()+"_scantemp.jpg";
		return f.getAbsolutePath()+File.separator+tempPath;
	}
	/**
	 * 图片裁剪取消
	 */
	private void closeCutPictureAction() {
		mCropper.releaseBitmap();
		// A cancel result is set only when the caller flagged itself with isfirstactivity.
		if(isFirActivity){
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * 裁剪图片处理
	 *
	 * @param path
	 *            图片路径
	 */
	private void cutPictureAction(String path) {
		try {
			setSrcBitmap(path);
		} catch (Exception e) {
			Toast.makeText(this, "图片获取失败", 0).show();
			closeCutPictureAction();
		}
	}

	/**
	 * 设置原图片bitmap
	 *
	 * @param path
	 */
	private void setSrcBitmap(String path) {
		try { 
			// The image is decoded first, then rotated by getRotateImg; a null from either step is
			// treated as a load failure and closes the screen.
			mSrcBmp = BitmapUtils.revitionImageSize(path);

			mSrcBmp = BitmapUtils.getRotateImg(path, mSrcBmp);
			if (mSrcBmp == null) {
				Toast.makeText(this, "图片获取失败", 0).show();
				closeCutPictureAction();
			} else {
				mCropper.setImageBitmap(mSrcBmp);
			}
		} catch (OutOfMemoryError oomError) {
			Toast.makeText(this, "图片获取失败", 0).show();
			closeCutPictureAction();
		} catch (Exception e) {
			Toast.makeText(this, "图片获取失败", 0).show();
			closeCutPictureAction();
		}
	}

	/**
	 * 关闭裁剪Activity
	 * 
	 */
	private void finishThis() {
		// The caller flagged with isfirstactivity gets the saved path in the result; any other
		// caller is told through an RxBus CropperFinishEvent.
		if(isFirActivity){
			setResult(RESULT_OK,this.getIntent().putExtra("uri", mSrcPath));
		}else{
			RxBus.get().post(new CropperFinishEvent(mSrcPath));
		}

		finish();
	}

	/**
	 * Ignores clicks less than a second after the last accepted one. A rejected click does not
	 * move lastClickTime: with an accepted click at 5000 ms, a click at 5600 is dropped and one at
	 * 6100 is accepted.
	 */
	private boolean isClickValid() {
		boolean valid = true;

		if(lastClickTime == 0) {
			lastClickTime = System.currentTimeMillis();
		} else {
			if(System.currentTimeMillis() - lastClickTime < 1000) {
				valid = false;
			} else {
				lastClickTime = System.currentTimeMillis();
			}
		}

		return valid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cropper_cancel:
			closeCutPictureAction();
			break;
		case R.id.cropper_rotate:
			mCropper.rotateImage(90);
			break;
		case R.id.cropper_sure:
			saveCutPictureAction();
			break;
		// The filter buttons are throttled by isClickValid because each builds a full-size bitmap
		// from mSrcBmp.
		case R.id.tv_gray://灰白
			if (isClickValid()){
				Bitmap higBmp = ImageProcessingUtils.getGrayBitmap(mSrcBmp,
						null);
				mCropper.setChangeBitmap(higBmp);
				dismissDialog();
			}
			break;
		case R.id.tv_origin://原图
			if (isClickValid()){
			mCropper.setChangeBitmap(mSrcBmp);
			dismissDialog();
			}
			break;
		case R.id.tv_black_white://黑白
			if (isClickValid()){
				Bitmap higBmp = ImageProcessingUtils.getBWBitmap(mSrcBmp,
						null);
				mCropper.setChangeBitmap(higBmp);
				dismissDialog();
			}
			break;
		case R.id.tv_strengthen:
			// With the brightness panel hidden, the contrast filter is applied and the panel
			// opened; if it is already open, only its bar is resynced.
			if(bright_ll.getVisibility() == View.GONE){
				//强化
				LightImg();
			}else{
				showProDialog();
			}
			break;
		case R.id.bright_cancel_tv:
			// Resets the contrast level to zero and reapplies it, which returns the preview to the
			// zero-level contrast image.
			mBrightBarView.setProgress(0);
			newlightValue=0;
			lightValue=(float) 1;
			LightImg();
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onPause recycles mSrcBmp, so coming back to the screen decodes the file again; on first
		// launch the bitmap from onCreate is still present and is reused.
		if (mSrcBmp == null) {
			setSrcBitmap(mSrcPath);
		}
		mCropper.setImageBitmap(mSrcBmp);
		mBrightBarView.setProgress(0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mSrcBmp != null) {
			mSrcBmp.recycle();
			mSrcBmp = null;
			System.gc();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mSrcBmp != null) {
			mSrcBmp.recycle();
			mSrcBmp = null;
			System.gc();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the cropper through the same path as the cancel button before the
			// default handling runs.
			closeCutPictureAction();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Adds or subtracts through BigDecimal built from the float's decimal string, so 1.3 plus 0.1
	 * gives 1.4 rather than a value with binary rounding error.
	 */
	private float addreduceValue(float resvalue,boolean isadd,float value){
		BigDecimal b1 = new BigDecimal(Float.toString(resvalue));    
		BigDecimal b2 = new BigDecimal(Float.toString(value)); 
		float result;
		if(isadd){
			result = b1.add(b2).floatValue();
		}else{
			result = b1.subtract(b2).floatValue();
		}
		return result;
	}
			       

	
	/**
	 * Builds a contrast-adjusted copy of mSrcBmp from the raw progress in newlightValue, shows it
	 * in the cropper and opens the brightness panel.
	 */
	public void LightImg() {
		Bitmap mTempBmp = null;
		mTempBmp = ImageProcessingUtils.getContrastBitmap(mSrcBmp,
				newlightValue, null);
		mCropper.setChangeBitmap(mTempBmp);
		showProDialog();
	}
	public void dismissDialog() {
		bright_ll.setVisibility(View.GONE);
	}

	/**
	 * 显示亮度调节栏
	 */
	private void showProDialog() {
		bright_ll.setVisibility(View.VISIBLE);
		// Rounds the stored progress up to the next multiple of ten, so the bar shows the same
		// step the listener snapped to: 23 gives (23 + 9) / 10 * 10 = 30, and 0 stays 0.
		mBrightBarView.setProgress((newlightValue + 9) / 10 * 10);
	}
	
	private SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Runs only when the user releases the thumb, so the filter is rebuilt once per drag
			// and not on every move.
			int progress = seekBar.getProgress();
			// The unsnapped progress is stored before the bar snaps: releasing at 23 stores 23,
			// snaps the bar to 30 and sets lightValue to 1.5.
			newlightValue=progress;
			if (progress > 0 && progress <= 10) {
				seekBar.setProgress(10);
				lightValue= 1.3f;
			} else if (progress > 10 && progress <= 20) {
				seekBar.setProgress(20);
				lightValue= 1.4f;
			} else if (progress > 20 && progress <= 30) {
				seekBar.setProgress(30);
				lightValue= 1.5f;
			} else if (progress > 30 && progress <= 40) {
				seekBar.setProgress(40);
				lightValue= 1.6f;
			} else if (progress > 40 && progress <= 50) {
				seekBar.setProgress(50);
				lightValue= 1.7f ;
			} else if (progress > 50 && progress <= 60) {
				seekBar.setProgress(60);
				lightValue = 1.8f;
			} else if (progress > 60 && progress <= 70) {
				seekBar.setProgress(70);
				lightValue=1.9f;
			} else if (progress > 70 && progress <= 80) {
				seekBar.setProgress(80);
				lightValue=2.0f;
			} else if (progress > 80 && progress <= 90) {
				seekBar.setProgress(90);
				lightValue=2.1f;
			} else if (progress > 90 && progress <= 100) {
				seekBar.setProgress(100);
				lightValue=2.2f;
			} else {
				seekBar.setProgress(0);
				lightValue =1.2f;
			}
			LightImg();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	
		}
	};
}
