/*
 * Sends files to a receiver in the background while a horizontal progress dialog shows the share
 * sent. The dialog is built in the constructor, shown in onPreExecute, updated through
 * publishProgress and closed in onPostExecute with a toast of the result. doInBackground sums the
 * sizes, connects, writes the FileTransfer[] and then each file's bytes in array order, matching
 * what WifiServerService reads.
 */
package com.obnoro.cn.obnoro.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.model.FileTransfer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends files to the receiver at the host given to execute, on Contants.PORT, in the format that
 * FileTransfer describes.
 */
public class WifiClientTask extends AsyncTask<String, Integer, Boolean> {
    private Context context;
    private FileTransfer[] fileTransfers;
    private ProgressDialog progressDialog;

    public WifiClientTask(Context context, FileTransfer[] fileTransfers) {
        this.context = context;
        this.fileTransfers = fileTransfers;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("正在发送文件");
        // Progress is a percentage from 0 to 100.
        progressDialog.setMax(100);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... hosts) {
        long total = 0;
        for (FileTransfer transfer : fileTransfers) {
            // Null slots are left out of the total, since they send no bytes.
            if (transfer != null) {
                total += transfer.getFileSize();
            }
        }
        try (Socket socket = new Socket()) {
            // Only the first host is used; the connect gives up after 10,000 ms.
            socket.connect(new InetSocketAddress(hosts[0], Contants.PORT), 10000);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            // The whole array, null slots included, goes first so the receiver knows every size
            // before the bytes arrive.
            out.writeObject(fileTransfers);
            byte[] buffer = new byte[8192];
            long sent = 0;
            for (FileTransfer transfer : fileTransfers) {
                if (transfer == null) {
                    continue;
                }
                try (InputStream in = new FileInputStream(transfer.getFilePath())) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sent += len;
                        // Percent of all bytes sent so far: 1,500 of 3,000 gives 50; the zero
                        // check avoids dividing by zero.
                        publishProgress(total == 0 ? 100 : (int) (sent * 100 / total));
                    }
                }
            }
            // Pushes out bytes still buffered in the object stream before the socket closes.
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        progressDialog.cancel();
        Toast.makeText(context, success ? "发送成功" : "发送失败", Toast.LENGTH_SHORT).show();
    }
}
