/*
 * Callback given a clicked view and its int position, via onMoreClick.
 */
package com.brasavia.presentation.common.interfaces;

import android.view.View;

public interface OnMoreViewClickListener {
	void onMoreClick(View v, int position);
}
