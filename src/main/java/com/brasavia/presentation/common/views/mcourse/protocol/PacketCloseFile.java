/*
 * Immutable request to close a file, naming it by the same FileType enum that PacketShowFile uses
 * plus a file string.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketCloseFile extends PacketJson {
    private PacketShowFile.FileType fileType;
    private String file;
    public PacketCloseFile(PacketShowFile.FileType fileType, String file) {
        this.fileType = fileType;
        this.file = file;
    }

    public PacketShowFile.FileType getFileType() {
        return fileType;
    }

    public String getFile() {
        return file;
    }
}
