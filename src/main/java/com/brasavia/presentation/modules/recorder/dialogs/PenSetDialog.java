/*
 * Lets the user choose a pen width and colour from a three-column grid inside a popup. initView
 * has to be called before the popup is shown, because the constructor does not inflate anything.
 * The adapter fills nine cells from bgResources: three widths, then six colours. It tracks the
 * selected view of each group and keeps the current width, colour and colour name in the dialog's
 * fields. Every click reports width, colour and an icon id for that pair, then dismisses the
 * popup.
 */
package com.brasavia.presentation.modules.recorder.dialogs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.recorder.inter.InterPenWidthColorSet;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;
import com.brasavia.utils.StringUtils;

import java.lang.reflect.Field;

/**
 * 白板画笔宽度、画笔颜色
 */
public class PenSetDialog extends PopupWindow {

    /**
     * Order sets the grid: positions 0 to 2 are widths matching PEN_WIDTH, and 3 to 8 are colours
     * matching PEN_COLOR and colorNames.
     */
    static final int[] bgResources = {
            R.drawable.line1_selector, R.drawable.line2_selector, R.drawable.line3_selector,
            R.drawable.colorblack_selector, R.drawable.colorred_selector, R.drawable.colorblue_selector
            , R.drawable.colorgreen_selector, R.drawable.colorpurple_selector, R.drawable.colororange_selector};

    /**
     * Used both as the colour tag and as part of the icon resource name built in getPenBgResource.
     */
    public static final String[] colorNames = {"black", "red", "blue", "green", "purple", "orange"};

    private Context mContext;
    private InterPenWidthColorSet mListener;
    /**
     * Default selection is the second width and the second colour (red), so those cells start
     * selected.
     */
    private int mWidth = RecorderMainModel.PEN_WIDTH[1];
    private String mColor = RecorderMainModel.PEN_COLOR[1];
    private String mColorName = colorNames[1];

    public PenSetDialog(Context context, InterPenWidthColorSet listener) {
        mContext = context;
        mListener = listener;
    }

    public void initView() {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_penwidthcolorset, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcyl_widthcolor);
        // Three columns put the three width cells on the first row and the six colours on the next
        // two.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a mipmap field name from the width's 1-based index and the colour name, then reads
     * its id by reflection. Example: width PEN_WIDTH[1] and "red" give index 1, then 2, so
     * "pen_2red". A width not in PEN_WIDTH falls back to index 0, so "pen_1…". A missing field
     * leaves the result at 0.
     */
    private int getPenBgResource(int width, String color) {
        int size = RecorderMainModel.PEN_WIDTH.length;
        int index = 0;
        for (int i = 0; i < size; i++) {
            if (width == RecorderMainModel.PEN_WIDTH[i]) {
                index = i;
                break;
            }
        }
        index = index + 1;
        int resId = 0;
        try {
            Class<?> name = Class.forName("com.brasavia.presentation.R$mipmap");
            Field decaledField = name.getDeclaredField("pen_" + index + color);
            // The field is static, so the instance passed to getInt is ignored.
            resId = decaledField.getInt(new R.mipmap());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    class MyviewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public MyviewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_pencolor);

        }
    }

    class RecyclerViewAdapter extends RecyclerView.Adapter<MyviewHolder> {

        /**
         * Remember the currently selected cell in each group, so a new click can clear the old
         * highlight without rebinding.
         */
        private View mWidthLastView;
        private View mColorLastView;

        @Override
        public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_penwidthcolor_item, parent, false);
            return new MyviewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyviewHolder holder, final int position) {
            holder.iv.setBackgroundResource(bgResources[position]);
            // Width cells store their width as a tag and are selected when it equals mWidth.
            if (position == 0 || position == 1 || position == 2) {
                int width = RecorderMainModel.PEN_WIDTH[position];
                holder.iv.setTag(R.id.pen_width, width);
                boolean isSelect = (mWidth == width);
                holder.iv.setSelected(isSelect);
                if (isSelect) {
                    mWidthLastView = holder.iv;
                }
            } else {
                // Colour cells shift by three, so position 4 maps to PEN_COLOR[1] and "red".
                int index = position - 3;
                holder.iv.setTag(R.id.color, RecorderMainModel.PEN_COLOR[index]);
                holder.iv.setTag(R.id.color_name, colorNames[index]);
                String color = RecorderMainModel.PEN_COLOR[index];
                boolean isSelect = StringUtils.isEqual(mColor, color);
                holder.iv.setSelected(isSelect);
                if (isSelect) {
                    mColorLastView = holder.iv;
                }
            }
            holder.itemView.setOnClickListener(view -> {
                // The item root is expected to be a LinearLayout whose first child is the tagged
                // ImageView; any other root makes the click do nothing and leaves the popup open.
                if (mListener != null && view != null && (view instanceof LinearLayout)) {
                    View childView = ((LinearLayout) view).getChildAt(0);
                    if (position == 0 || position == 1 || position == 2) {
                        int width = StringUtils.parseInt(childView.getTag(R.id.pen_width).toString());
                        if (mWidthLastView != null) {
                            mWidthLastView.setSelected(false);
                        }
                        mWidthLastView = childView;
                        mWidthLastView.setSelected(true);
                        mWidth = width;
                        // A width change keeps the current colour and reports the icon for the new
                        // combination.
                        mListener.clickPenWidthColor(mWidth, mColor, getPenBgResource(mWidth, mColorName));
                    } else {
                        String color = childView.getTag(R.id.color).toString();
                        if (mColorLastView != null) {
                            mColorLastView.setSelected(false);
                        }
                        mColorLastView = childView;
                        mColorLastView.setSelected(true);
                        String colorname = childView.getTag(R.id.color_name).toString();
                        // The name is kept separately because getPenBgResource needs the name, not
                        // the colour value.
                        mColorName = colorname;
                        mColor = color;
                        mListener.clickPenWidthColor(mWidth, mColor, getPenBgResource(mWidth, mColorName));
                    }
                    dismiss();
                }

            });
        }

        @Override
        public long getItemId(int position) {
            // Positions are fixed and never reordered, so the position itself serves as a stable
            // id.
            return position;
        }

        @Override
        public int getItemCount() {
            // Always nine cells, one per background resource.
            return bgResources.length;
        }
    }

}
