/*
 * Holds one material's id, image and zip URLs, name, file extension, status, type, download flag
 * and progress as plain mutable fields with getters and setters.
 */
package com.brasavia.data.db.entity;

/**
 * 资料. Columns and constructor order as MaterialEntityDao reads and writes them.
 */
public class MaterialEntity {

    /**
     * A primitive int, so an unset id reads as 0 rather than null; MaterialModel keys materials by
     * a String id instead.
     */
    private int id;
    private String imgUrl;
    private boolean isDownloaded;
    private String name;
    private int status;
    private String fileExt;
    private int type;
    private int progress;
    private String zipUrl;

    /**
     * Leaves the ints at 0, isDownloaded false and the strings null.
     */
    public MaterialEntity() {
    }

    /**
     * Arguments follow field declaration order. Callers passing by position must keep that order,
     * because a swap between same-typed parameters such as status, type and progress still
     * compiles.
     */
    public MaterialEntity(int id, String imgUrl, boolean isDownloaded, String name, int status, String fileExt, int type, int progress, String zipUrl) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.isDownloaded = isDownloaded;
        this.name = name;
        this.status = status;
        this.fileExt = fileExt;
        this.type = type;
        this.progress = progress;
        this.zipUrl = zipUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
