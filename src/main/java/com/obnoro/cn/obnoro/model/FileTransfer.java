package com.obnoro.cn.obnoro.model;

import java.io.File;
import java.io.Serializable;

/**
 * One file of a transfer: where it is on the sender and how many bytes follow for it.
 * <p>
 * The wire format, written by WifiClientTask and read by WifiServerService over one
 * ObjectOutputStream / ObjectInputStream: first the FileTransfer[] as one object (a null slot is a
 * file that vanished and has no bytes), then, for each non-null entry in order, exactly fileSize
 * bytes of that file.
 */
public class FileTransfer implements Serializable {
    private String filePath;
    private long fileSize;

    public FileTransfer(String filePath, long fileSize) {
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return new File(filePath).getName();
    }
}
