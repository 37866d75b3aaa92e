/*
 * Carries one material's row as public fields with matching getters and setters: server id,
 * display and file data, list type and status, download state and progress, local file path,
 * owning user and a creation time. Because the fields are public, code can skip the accessors and
 * read or write them directly.
 */
package com.brasavia.data.db.models;

/**
 * 资料: one row per material kept on this device, keyed by the server's material id (column _id).
 * status 103 = kept locally, 104 = not downloaded; type 1 = local list, 2 = cloud list.
 */
public class MaterialModel {

    /**
     * Null until assigned, unlike MaterialEntity's int id, which defaults to 0.
     */
    public String id;
    public String name;
    public String fileExt;
    public String imgUrl;
    public String zipUrl;
    public int pageCount;
    public int type;
    public int status;
    /**
     * status also records whether the material is kept locally. Nothing in this class ties the two
     * together, so code changing one must set the other itself.
     */
    public boolean isDownloaded;
    public String localPath;
    public int is_converted;
    public int progress;
    public String userId;
    public long createTime;

    /**
     * Leaves the ints and createTime at 0, isDownloaded false and every String null; a 0 type or
     * status is neither of the values listed above.
     */
    public MaterialModel() {
    }

    /**
     * Takes all fourteen fields in declaration order. pageCount, type and status are three ints in
     * a row, and is_converted and progress two more, so a positional swap among them compiles
     * without error.
     */
    public MaterialModel(String id, String name, String fileExt, String imgUrl, String zipUrl, int pageCount, int type, int status, boolean isDownloaded, String localPath, int is_converted, int progress, String userId, long createTime) {
        this.id = id;
        this.name = name;
        this.fileExt = fileExt;
        this.imgUrl = imgUrl;
        this.zipUrl = zipUrl;
        this.pageCount = pageCount;
        this.type = type;
        this.status = status;
        this.isDownloaded = isDownloaded;
        this.localPath = localPath;
        this.is_converted = is_converted;
        this.progress = progress;
        this.userId = userId;
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getIs_converted() {
        return is_converted;
    }

    public void setIs_converted(int is_converted) {
        this.is_converted = is_converted;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
