/*
 * One entry of the device file list: the name, its recorded length and its size in kilobytes, all
 * public mutable fields.
 */
package com.belnolix.devicelib.base.protocol.entity;

/**
 * Entry of the device's file list.
 */
public class FileInfo {
    public int fileNameLength;
    public int fileSizeInKBytes;
    public String fileName;

    public FileInfo(int fileNameLength, int fileSizeInKBytes, String fileName) {
        this.fileNameLength = fileNameLength;
        this.fileSizeInKBytes = fileSizeInKBytes;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // fileNameLength is left out of the text.
        return "FileInfo{fileSizeInKBytes=" + fileSizeInKBytes + ", fileName='" + fileName + "'}";
    }
}
