/*
 * A dialog that shows the installed app's version name in a label and closes itself when its OK
 * text view is tapped. onCreate inflates the layout, then findViews looks up the views and fills
 * the label, then bindViews attaches the click handler.
 */
package com.brasavia.presentation.helpers.versionhelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brasavia.presentation.R;

public class LatestVersionDialog extends Dialog {

    private TextView mTvLatestVersionOk;
    private Context mContext;
    private TextView mTvCurrentVersionNumber;

    public LatestVersionDialog(Context context) {
        super(context, R.style.DialogMircoTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_latest_version);
        findViews();
        bindViews();
    }

    private void findViews() {
        mTvLatestVersionOk = (TextView) findViewById(R.id.tv_latest_version_ok);
        mTvCurrentVersionNumber = (TextView) findViewById(R.id.tv_current_version_number);
        // The version name is read through VersionUtilty using the Context passed to the
        // constructor.
        mTvCurrentVersionNumber.setText("当前版本：" + VersionUtilty.getVersionName(mContext));
    }

    private void bindViews() {

        mTvLatestVersionOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }
}
