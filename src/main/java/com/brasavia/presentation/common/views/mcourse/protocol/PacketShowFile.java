/*
 * Request to show a file, giving its FileType, file string and page, with an optional display
 * type, width and height. Four constructors cover the combinations; whatever a constructor omits
 * stays 0, and a displayType of 0 falls outside the 1 to 6 range the field comment lists. Only
 * displayType, width and heigth can change after construction.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketShowFile extends PacketJson {
    /**
     * PacketCloseFile reuses this enum, so a constant added or renamed here changes both packets.
     */
    public enum FileType {
        PDF,
        IMAGE,
        VIDEO,
    }

    private FileType fileType;
    private String file;
    private int page;
    private int displayType; //1八方位，2四方位，3根据宽度铺满，4根据高度铺满,5整体缩放根据宽度铺满，6整体缩放根据高度铺满
    private int width;
    private int heigth;

    public PacketShowFile(FileType fileType, String file, int page) {
        this.fileType = fileType;
        this.file = file;
        this.page = page;
    }

    public PacketShowFile(FileType fileType, String file, int page, int displayType) {
        this.fileType = fileType;
        this.file = file;
        this.page = page;
        this.displayType = displayType;
    }

    /**
     * Leaves displayType at 0; the six-argument form sets size and display type together.
     */
    public PacketShowFile(FileType fileType, String file, int page, int width, int heigth) {
        this.fileType = fileType;
        this.file = file;
        this.page = page;
        this.width = width;
        this.heigth = heigth;
    }

    public PacketShowFile(FileType fileType, String file, int page, int width, int heigth, int displayType) {
        this.fileType = fileType;
        this.file = file;
        this.page = page;
        this.width = width;
        this.heigth = heigth;
        this.displayType = displayType;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getFile() {
        return file;
    }

    public int getPage() {
        return page;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigth() {
        return heigth;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
