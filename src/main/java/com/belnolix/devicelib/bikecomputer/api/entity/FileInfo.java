/*
 * Plain holder for a device file's name and its size in kilobytes. BikeComputerManager fills it
 * from the protocol file list, and toString serves its log output.
 */
package com.belnolix.devicelib.bikecomputer.api.entity;

public class FileInfo {

    public int fileSizeInKBytes;
    public String fileName;


    public FileInfo(){}

    public FileInfo(int fileSizeInKBytes, String fileName) {
        this.fileSizeInKBytes = fileSizeInKBytes;
        this.fileName = fileName;
    }

    @Override
    public final String toString() {
        return "FileInfo{" +
                "fileSizeInKBytes=" + fileSizeInKBytes +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
