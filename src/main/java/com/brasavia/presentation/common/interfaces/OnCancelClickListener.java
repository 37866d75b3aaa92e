/*
 * Callback given the cancel-clicked view and its int position.
 */
package com.brasavia.presentation.common.interfaces;

import android.view.View;

public interface OnCancelClickListener {
	void onCancelClick(View v, int position);
}
