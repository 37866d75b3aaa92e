/*
 * Lets the user pick pictures from the device and hands their paths back to the calling activity.
 * onCreate reads the extras and fills mImages from the media store before it attaches the grid
 * adapter, whose cells are drawn straight from that list. Selection lives in each ImageItem's
 * isSelected flag, which the click handler sets and the adapter reads for the cell background.
 * confirm gathers the flagged paths and finishes with Constants.RESULT_CODE, so the caller must
 * check for that code in onActivityResult.
 */
package com.brasavia.presentation.common.emulatewechat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.emulatewechat.constant.Constants;
import com.brasavia.presentation.common.emulatewechat.models.ImageItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images, newest first: a tap selects or clears one (single mode
 * returns at once), "确定" returns the chosen paths as a string list under the caller's result key.
 */
public class ImageSelectorActivity extends Activity {

    /**
     * Grid positions index this list directly, so it is filled once in loadImages and never
     * reordered.
     */
    private final List<ImageItem> mImages = new ArrayList<>();
    private boolean mIsSingle;
    private int mMaxSelectCount;
    private String mResultKey;

    /**
     * maxSelectCount 0 sets no limit; the orientation is the one the camera page would start in.
     */
    public static void openActivity(Activity activity, int requestCode, boolean isSingle, int maxSelectCount,
                                    String resultKey, int orientation) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(Constants.IS_SINGLE, isSingle);
        intent.putExtra(Constants.MAX_SELECT_COUNT, maxSelectCount);
        intent.putExtra(Constants.RESULT_KEY, resultKey);
        intent.putExtra(Constants.ORIENTATION_KEY, orientation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        mIsSingle = getIntent().getBooleanExtra(Constants.IS_SINGLE, false);
        mMaxSelectCount = getIntent().getIntExtra(Constants.MAX_SELECT_COUNT, 0);
        mResultKey = getIntent().getStringExtra(Constants.RESULT_KEY);
        // The query runs on the main thread, and it must come before setAdapter because the
        // adapter's count is mImages.size().
        loadImages();
        GridView grid = (GridView) findViewById(R.id.gv_images);
        ImageAdapter adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = mImages.get(position);
            // In single mode nothing else is ever flagged, so the result holds just the tapped
            // path.
            if (mIsSingle) {
                item.isSelected = true;
                confirm();
                return;
            }
            // The limit only blocks new picks: with a maximum of 3 and three chosen, tapping a
            // fourth does nothing, while tapping a chosen one still clears it.
            if (!item.isSelected && mMaxSelectCount > 0 && selectedPaths().size() >= mMaxSelectCount) {
                return;
            }
            item.isSelected = !item.isSelected;
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // The indexes 0 to 3 follow the order of the columns array above.
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                // The thumbnail is the full picture file, which Glide scales down into the cell.
                item.thumbnailPath = item.imagePath;
                item.name = cursor.getString(2);
                item.date = cursor.getLong(3);
                mImages.add(item);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Paths come in list order, newest first, not in the order they were tapped.
     */
    private ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : mImages) {
            if (item.isSelected) {
                paths.add(item.imagePath);
            }
        }
        return paths;
    }

    private void confirm() {
        Intent data = new Intent();
        // With nothing chosen the caller still gets a list, an empty one.
        data.putStringArrayListExtra(mResultKey, selectedPaths());
        setResult(Constants.RESULT_CODE, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(parent.getContext());
                // Square cells a quarter of the screen wide: 1080 px across gives 270 px cells.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The 4 px padding leaves a rim where the background shows, so a chosen picture
                // gets a blue frame.
                view.setPadding(4, 4, 4, 4);
            }
            ImageItem item = getItem(position);
            view.setBackgroundResource(item.isSelected ? R.color.common_blue_color : android.R.color.transparent);
            Glide.with(ImageSelectorActivity.this).load(new File(item.thumbnailPath)).into(view);
            return view;
        }
    }
}
