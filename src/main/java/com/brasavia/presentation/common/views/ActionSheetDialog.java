/*
 * Builds a bottom sheet entirely in code: a vertical root holding a list of choice rows and a
 * separate cancel row, inside a dialog without a title. Its transparent window spans the screen
 * width and sits at the bottom. builder must run before addSheetItem and show, because it creates
 * the dialog and the item container that both use.
 */
package com.brasavia.presentation.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of choices rising from the bottom of the screen, with a cancel row under them. Picking a
 * choice closes the sheet, then calls that choice's listener with its number, 1 for the top one.
 * Use: new ActionSheetDialog(context).builder().addSheetItem(...).show().
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Parsed by Color.parseColor when a row is made.
         */
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Truncates toward zero: 8 dp at density 1.5 gives 12 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Every row, choices and cancel alike, is 50 dp tall and full width, with 18 sp centred text
     * on white.
     */
    private TextView row(String text, String color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.parseColor(color));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return row;
    }

    /**
     * Builds the empty sheet; choices are added after it.
     */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Side and bottom padding but none on top, so the first choice starts at the sheet's top
        // edge.
        root.setPadding(dp(8), 0, dp(8), dp(8));

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);

        // Sits 8 dp below the choices and only closes the sheet, calling no listener.
        TextView cancel = row("取消", "#000000");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent background, the padding and the gaps between rows show what lies
            // behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog addSheetItem(String itemName, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Counted before this row is added, so the first choice gets 1 and the third gets 3.
        final int which = itemsLayout.getChildCount() + 1;
        TextView item = row(itemName, (color == null ? SheetItemColor.Blue : color).color);
        // One raw pixel, not dp, separates a row from the one above it; the first row gets none.
        if (which > 1) {
            ((LinearLayout.LayoutParams) item.getLayoutParams()).topMargin = 1;
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public void show() {
        // Throws a NullPointerException if builder has not been called first, since dialog is
        // still null.
        dialog.show();
    }
}
