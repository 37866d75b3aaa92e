package com.brasavia.presentation.modules.demo.vms;

import android.databinding.ObservableField;

import com.brasavia.app.AppConfig;
import com.brasavia.data.net.NetWorks;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.demo.handler.IUploadHandler;
import com.brasavia.presentation.modules.demo.views.UploadActivity;

import java.io.File;

/**
 * View model for UploadActivity. It handles the pick and upload actions from IUploadHandler.
 */
public class UploadVm extends BaseViewModel<UploadActivity> implements IUploadHandler{

    public UploadVm(UploadActivity uploadActivity) {
        super(uploadActivity);
    }

    public final ObservableField<String> name = new ObservableField<>();

    /**
     * Must be set before doUpload, because new File(filePath) throws NullPointerException on a
     * null path.
     */
    public String filePath;

    @Override
    public void pickFile() {
        t.mWeakReference.get().showFileChooser();
    }

    @Override
    public void doUpload() {
        // Nothing is sent until subscribe; UploadVm$1 handles the result, completion and errors.
        // The upload address lies on the configured server (key_host), not on a fixed LAN host.
        NetWorks.getInstance().uploadFile(new File(filePath), AppConfig.host + "rs/singleUpload")
                .subscribe(new UploadVm$1(this, t));
    }
}
