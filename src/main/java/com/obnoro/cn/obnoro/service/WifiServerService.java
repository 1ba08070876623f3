/*
 * Receives one transfer per start: onHandleIntent listens on Contants.PORT, accepts a single
 * sender, reads the FileTransfer[] and then writes each entry's bytes into a folder on external
 * storage. Progress and the end result go to the listener set through MyBinder, which must be in
 * place before the service starts, since both are called without a null check. IntentService
 * handles starts one at a time on its worker thread, and PhoneHotspotLpgic starts it again after
 * each transfer to wait for the next sender.
 */
package com.obnoro.cn.obnoro.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.model.FileTransfer;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 接收文件服务：每次启动在 Contants.PORT 上等一个发送方，按 FileTransfer 所述格式读入文件
 */
public class WifiServerService extends IntentService {
    /** 接收的文件都存在外部存储的这个文件夹下 */
    private static final String FOLDER = "obnoro";
    /**
     * Set by PhoneHotspotLpgic after binding, and called from the worker thread.
     */
    private OnProgressChangListener progressChangListener;

    public WifiServerService() {
        super("WifiServerService");
    }

    /**
     * Lets a bound client reach this instance to set the listener.
     */
    public class MyBinder extends Binder {
        public WifiServerService getService() {
            return WifiServerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public void setProgressChangListener(OnProgressChangListener progressChangListener) {
        this.progressChangListener = progressChangListener;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File folder = null;
        try (ServerSocket serverSocket = new ServerSocket()) {
            // Reuse lets the port bind again right after the previous run closed its socket.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(Contants.PORT));
            try (Socket client = serverSocket.accept()) {
                // One stream carries both the header object and the raw file bytes, matching the
                // sender's single ObjectOutputStream.
                ObjectInputStream in = new ObjectInputStream(client.getInputStream());
                FileTransfer[] fileTransfers = (FileTransfer[]) in.readObject();
                long total = 0;
                for (FileTransfer transfer : fileTransfers) {
                    if (transfer != null) {
                        total += transfer.getFileSize();
                    }
                }
                File dir = new File(Environment.getExternalStorageDirectory(), FOLDER);
                // Creates the folder and any parents; if it cannot, opening the first file fails
                // and the catch takes over.
                dir.mkdirs();
                byte[] buffer = new byte[8192];
                long received = 0;
                for (FileTransfer transfer : fileTransfers) {
                    //发送方找不到的文件留下空位，没有内容
                    if (transfer == null) {
                        continue;
                    }
                    // Named by the sender's file name only; a file with the same name in the
                    // folder is overwritten.
                    try (OutputStream out = new FileOutputStream(new File(dir, transfer.getFileName()))) {
                        long left = transfer.getFileSize();
                        while (left > 0) {
                            // Reads no more than the bytes left for this file, so the next file's
                            // bytes stay in the stream: with 10,000 left, the reads take 8,192 and
                            // then 1,808.
                            int len = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                            // A sender that closes early ends the transfer as a failure.
                            if (len == -1) {
                                throw new EOFException("connection closed");
                            }
                            out.write(buffer, 0, len);
                            left -= len;
                            received += len;
                            // This file's size, above zero here, is part of total, which keeps the
                            // percentage's divisor from being zero.
                            progressChangListener.onProgressChanged(fileTransfers, (int) (received * 100 / total));
                        }
                    }
                }
                // Reached only when every file was fully read; otherwise folder stays null.
                folder = dir;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called on both success and failure, with the folder or with null.
        progressChangListener.onTransferFinished(folder);
    }

    public interface OnProgressChangListener {
        void onProgressChanged(FileTransfer[] fileTransfer, int progress);

        void onTransferFinished(File file);
    }
}
