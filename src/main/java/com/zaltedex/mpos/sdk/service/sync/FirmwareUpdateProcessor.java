/*
 * Downloads a firmware file from the URL given under file_url into rom/rom.tmp in the SDK's
 * directory on external storage, reporting progress and the outcome by message. execute starts a
 * background thread that streams the file in 1 KB chunks. Progress goes out as message 202, with
 * the position in arg1 and the maximum in arg2. The result goes out as message 209, with arg1 set
 * to 1 for success or 2 for failure and the saved path in a Bundle. Both are sent to the fourth
 * constructor Messenger, which IncomingHandler fills with the requester's replyTo.
 */
package com.zaltedex.mpos.sdk.service.sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zaltedex.mpos.sdk.config.StorageConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * <p>固件升级处理器</p>
 */
public class FirmwareUpdateProcessor extends BaseProcessor {


    String savePath;
    private int maxProgress = 100;
    /**
     * True from execute until the download thread finishes, whether the download succeeded or
     * failed.
     */
    boolean downloading = false;
    String fileUrl;

    public FirmwareUpdateProcessor(Context context, Bundle data, Messenger rm, Messenger sm) {
        super(context, data, rm, sm);

        if (null != data) {
            fileUrl = data.getString("file_url");
        }

        // The target directory is created at construction, before any download starts.
        savePath = prepareRomPath();
    }

    public void sendProgress(int postion, int all) throws RemoteException {
        if (serviceMessenger != null) {
            Message m = Message.obtain(null, 202, postion, all);
            serviceMessenger.send(m);
        }
    }

    private void sendResult(boolean success, String savePath) throws RemoteException {
        if (serviceMessenger != null) {
            Message m = Message.obtain(null, 209);
            m.arg1 = success ? 1 : 2;
            Bundle data = new Bundle();
            data.putString("upgradeFirmwarePath", savePath);
            m.obj = data;
            serviceMessenger.send(m);
        }
    }

    public void execute() {
        downloading = true;
        // download
        new Thread() {
            public void run() {
                try {
                    download(fileUrl, savePath);
                } catch (Exception e) {
                    try {
                        sendResult(false, null);
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }

                downloading = false;
            }
        }.start();
    }

    private void download(String url, String savePath) throws RemoteException, IOException {


        OutputStream output = null;
        int up = 0;
        URLConnection con = new URL(url).openConnection();
        if (con != null) {
            int fileLength = con.getContentLength();
            File file = new File(url);
            if (file.exists()) {
                file.delete();
            }

            int bufSize = 1 * 1024;
            byte[] buff = new byte[bufSize];
            int length = 0;

            InputStream input = con.getInputStream();
            output = new FileOutputStream(savePath);
            try {
                long startTime = System.currentTimeMillis();
                while ((length = input.read(buff, 0, buff.length)) > 0) {
                    output.write(buff, 0, length);
                    up += length;
                    long t = System.currentTimeMillis() - startTime;
                    // Progress is sent only when the elapsed milliseconds are an exact multiple of
                    // 50, so not every chunk produces a message.
                    if (t % 50 == 0) {
                        // Scaled to maxProgress; for example, 512 bytes read of a 2048-byte file
                        // gives 100 * 512 / 2048 = 25.
                        sendProgress((int) (maxProgress * (float) up / (float) fileLength),
                                maxProgress);
                    }
                }
                output.flush();
                // A final 100 of 100 is always sent before the success result, whether or not the
                // last chunk produced a progress message.
                sendProgress(maxProgress, maxProgress);
                // send result.
                sendResult(true, savePath);
            } finally {
                try {
                    input.close();
                    output.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * <p>准备rom文件存放路径</p>
     */
    private String prepareRomPath() {
        String destDirectoryName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StorageConstants.SAVE_DIR + "/rom";
        File romDir = new File(destDirectoryName);
        if (!romDir.exists()) {
            romDir.mkdirs();
        }
        return destDirectoryName + "/rom.tmp";
    }


}
