/*
 * Declares callbacks for picking a file and then uploading it.
 */
package com.brasavia.presentation.modules.demo.handler;

public interface IUploadHandler {
    void pickFile();

    void doUpload();
}
