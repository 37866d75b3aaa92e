/*
 * Supplies one TouchView per PageModel to the whiteboard's page switcher, reusing a recycled view
 * when one is handed in. The view it returned most recently is kept as the current page.
 * notifyDrawCanvas, createThumb and clearData all act on that page. Once clearData runs, they do
 * nothing until getView builds another page.
 */
package com.brasavia.presentation.modules.recorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.brasavia.presentation.common.views.PaintView;
import com.brasavia.presentation.common.views.SlideSwitcher;
import com.brasavia.presentation.common.views.TouchView;
import com.brasavia.presentation.modules.recorder.models.PageModel;

import java.util.List;

/**
 * 白板翻页适配器
 */
public class PageAdapter extends SlideSwitcher.BaseAssistent {

    private Context mContext;
    private List<PageModel> mPageDatas;
    /**
     * The last view returned by getView, treated as the page on screen; cleared by clearData.
     */
    private TouchView mCurTouchView;

    public PageAdapter(Context context, List<PageModel> pagedatas) {
        mContext = context;
        mPageDatas = pagedatas;
    }

    /**
     * Redraws only the paint layer of the current page, and only if both the page and its paint
     * view exist.
     */
    public void notifyDrawCanvas() {
        if (mCurTouchView != null) {
            PaintView paintView = mCurTouchView.getPaintView();
            if (paintView != null) {
                paintView.invalidate();
            }
        }
    }

    public void setPageDatas(List<PageModel> pagedatas) {
        mPageDatas = pagedatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the switcher shows nothing instead of failing.
        return mPageDatas == null ? 0 : mPageDatas.size();
    }

    @Override
    public PageModel getItem(int position) {
        return mPageDatas == null ? null : mPageDatas.get(position);
    }

    @Override
    public View getView(int position, View convertView) {
        PageModel model = getItem(position);
        TouchView tv;
        // Without a recycled view a new TouchView is built around the model; otherwise the old
        // view is refilled with this position's model and picture path.
        if (convertView == null) {
            tv = new TouchView(mContext, model);
        }else {
            tv = (TouchView) convertView;
        }
        tv.setBackgroundColor(Color.WHITE);
        tv.setPageModel(model);
        tv.setBoardOrPic(model.getPagePicPath());
        // A recycled view still holds the previous page's drawing, so it is redrawn explicitly; a
        // new view draws when it is first laid out.
        if (convertView != null) {
            tv.invalidate();
        }
        mCurTouchView = tv;
        return tv;
    }

    /**
     * Releases the current page and forgets it, so later redraw or thumbnail calls become no-ops.
     */
    public void clearData() {
        if (mCurTouchView != null) {
            mCurTouchView.release();
            mCurTouchView = null;
        }
    }

    /**
     * 生成缩略图
     */
    public void createThumb() {
        if (mCurTouchView != null) {
            mCurTouchView.createThumb();
        }
    }
}
