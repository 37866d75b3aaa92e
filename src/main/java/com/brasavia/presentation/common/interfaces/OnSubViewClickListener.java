/*
 * Callback given a clicked view and its position, via onConfigClick.
 */
package com.brasavia.presentation.common.interfaces;

import android.view.View;

public interface OnSubViewClickListener {
    void onConfigClick(View v, int position);
}
