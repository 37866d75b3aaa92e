package com.brasavia.data.db.models;

/**
 * 讲义文件 found on the device by the scan (DiskUtils), keyed by its path (column _id), so a file found
 * twice is stored once. lastModified is the file's modification time in milliseconds, as text.
 */
public class LocalFileBean {

    public String localPath;
    public String name;
    public String fileExt;
    public String md5;
    public String lastModified;

    public LocalFileBean() {
    }

    public LocalFileBean(String localPath, String name, String fileExt, String md5, String lastModified) {
        this.localPath = localPath;
        this.name = name;
        this.fileExt = fileExt;
        this.md5 = md5;
        this.lastModified = lastModified;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
