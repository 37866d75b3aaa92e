/*
 * Holds one micro course's row: a local key, the server id, title and timing text, a creation
 * time, file and image locations, upload and download state with progress, file size and the
 * owning user. The fields are public and also have getters and setters, so they may be changed
 * either way.
 */
package com.brasavia.data.db.models;

/**
 * 微课: one row per micro course kept on this device. The key is localId (column _id, assigned on
 * insert), so a course recorded here has a row before the server gives it an id; id is the
 * server's id, null until uploaded.
 */
public class MicroCourseModel {

    /**
     * A boxed Long, so it can stay null until the insert assigns the key; a primitive would read 0
     * instead of null before that.
     */
    public Long localId;
    public String id;
    public String title;
    /**
     * Four text fields describing time sit beside the numeric createTime. This class derives none
     * of them from another, so each one is set separately.
     */
    public String time_long;
    public String date;
    public String time;
    public String createdAt;
    public long createTime;
    public String fileUrl;
    public String img;
    public String path;
    public String localPath;
    /**
     * status and downloadStatus are independent ints. The class sets neither from the other or
     * from isDownloaded, so code that changes download state must update each field it relies on.
     */
    public int status;
    public int downloadStatus;
    public int progress;
    public boolean isDownloaded;
    /**
     * Held as text, so a numeric size comparison needs parsing first.
     */
    public String file_size;
    public String userId;

    /**
     * Leaves localId and every String null, the ints and createTime at 0, and isDownloaded false,
     * ready for an insert that assigns localId.
     */
    public MicroCourseModel() {
    }

    /**
     * Takes all eighteen fields in declaration order. The six Strings from id to createdAt and the
     * four from fileUrl to localPath are same-typed runs, so a positional slip among them still
     * compiles.
     */
    public MicroCourseModel(Long localId, String id, String title, String time_long, String date, String time, String createdAt, long createTime, String fileUrl, String img, String path, String localPath, int status, int downloadStatus, int progress, boolean isDownloaded, String file_size, String userId) {
        this.localId = localId;
        this.id = id;
        this.title = title;
        this.time_long = time_long;
        this.date = date;
        this.time = time;
        this.createdAt = createdAt;
        this.createTime = createTime;
        this.fileUrl = fileUrl;
        this.img = img;
        this.path = path;
        this.localPath = localPath;
        this.status = status;
        this.downloadStatus = downloadStatus;
        this.progress = progress;
        this.isDownloaded = isDownloaded;
        this.file_size = file_size;
        this.userId = userId;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
