/*
 * Buffers log records in memory, writes them to per-minute files in the app's storage, and later
 * posts each file's records through Volley. cacheLog only enqueues; a thread started with the
 * singleton drains the queue into the current minute's file once a second. A second thread,
 * started by startSend, wakes every 60 seconds, posts the finished files and deletes each one.
 * uploadUrl and sendEnabled must be set through startSending or configureAndStart before anything
 * is sent.
 */
package com.zaltedex.mpos.sdk.utils.logcat;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request.Priority;
import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 日志管理器
 */
public class LogCatManager {
    // 日志队列
    Queue<LogModel> logQueue;
    /**
     * Taken from the shared Volley singleton, which is initialised first if needed; every upload
     * goes through it.
     */
    VolleyController volleyController;
    private String logDir;// 日志目录

    /**
     * Read only when startSend runs; false keeps the upload thread from starting but does not stop
     * records being written to files.
     */
    private boolean sendEnabled = true;// 允许发送
    private String uploadUrl;
    private Context context;

    /**
     * The application context is used to set up Volley when it is not yet initialised.
     */
    private LogCatManager(Context context) {
        this.context = context;
        // Logs live under the app's private files directory; the directory is created here so the
        // cache thread's FileWriter can open files in it.
        this.logDir = context.getFilesDir()
                .getAbsolutePath()
                + "/"
                + StorageConstants.SAVE_DIR
                + "/log";
        File dir = new File(this.logDir);
        if (!dir.exists()) {
            // 目录不存在
            dir.mkdirs();
        }

        this.volleyController = VolleyController.getInstance();
        // If Volley is not yet initialised, init is called with the application context, which the
        // cast requires to be an Application.
        if (this.volleyController == null) {
            VolleyController.init((Application) this.context.getApplicationContext());
            this.volleyController = VolleyController.getInstance();
        }

        // A concurrent queue, since cacheLog callers and the cache thread use it from different
        // threads without locking.
        this.logQueue = new ConcurrentLinkedQueue<>();
    }

    private static LogCatManager instance;

    /**
     * Creates the manager on first call and starts its cache thread once; later calls ignore the
     * context and return the same object.
     */
    public static LogCatManager getInstance(Context context) {
        if (instance == null) {
            instance = new LogCatManager(context);
            instance.startCacheThread();
        }
        return instance;
    }

    public static LogCatManager peekInstance()
    {
        // Returns the existing manager, or null if getInstance has never run, without creating
        // one.
        if(instance == null) return null;
        return instance;
    }

    public void startSending(String uploadUrl) {
        configureAndStart(uploadUrl, true);
    }

    /**
     * Stores the URL and flag before startSend reads them; with sendEnabled false the URL is kept
     * but no thread starts.
     */
    public void configureAndStart(String uploadUrl, boolean sendEnabled) {
        this.uploadUrl = uploadUrl;
        this.sendEnabled = sendEnabled;
        this.startSend();
    }

    /**
     * Null records are dropped; others reach disk within about a second through the cache thread.
     */
    public void cacheLog(LogModel logModel) {
        if (logModel != null) {
            AppLogger.logDebug("LogCatManager", "cache");
            logQueue.offer(logModel);
        }
    }

    private synchronized void startCacheThread()
    {
        final String TAG = "LogCatManager";
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLogger.logDebug(TAG, "cache2File start");
                try {
                    while (true) {
                        if (!logQueue.isEmpty()) {
                            // 每次10个，写入文件
                            StringBuilder sb = new StringBuilder();
                            // Takes at most 10 records per pass, so 25 queued records are written
                            // over three passes one second apart: 10, 10, then 5.
                            for (int i = 0; i < 10; i++) {
                                    if (!logQueue.isEmpty()) {
                                        AppLogger.logDebug(TAG,"cache2File, poll");
                                        LogModel logModel = logQueue.poll();
                                        String logStr = logModel.toString();
                                        // A record whose JSON conversion failed comes back null
                                        // and leaves no line in the file.
                                        if (logStr != null) {
                                            sb.append(logStr).append("\r\n");
                                        }
                                    }
                            }

                            // The name is fetched per batch, so a batch after a minute boundary
                            // starts a new file.
                            final String logPath = buildLogPath(currentLogFileName());
                            // 写入文件
                            FileWriter fw = new FileWriter(logPath, true);
                            fw.write(sb.toString());
                            fw.close();
                            AppLogger.logDebug(TAG,"cache2File OK");
                        }

                        // Sleeps after every pass, written or not, which limits writing to 10
                        // records per second.
                        Thread.currentThread().sleep(1000);
                    }
                } catch (Exception e) {
                    // Any exception, such as a failed file write, ends the loop and the thread
                    // exits.
                    AppLogger.logErrorThrowable(TAG,e);
                    // 停止工作
                }

            }
        }).start();

    }

    boolean sending = false;
    boolean stopRequested = false;

    public void startSend() {
        final String TAG = "LogCatManager";
        AppLogger.logDebug(TAG, "try to startSend...");

        if (this.sending) {
            // 已经在运行中
            AppLogger.logDebug(TAG, "startSend: already running");
            return;
        }

        // 不需要发送
        if (!this.sendEnabled) {
            AppLogger.logDebug(TAG, "startSend: no need to send");
            return;
        }

        // Cleared before the thread starts so an earlier stopSend does not end the new loop at
        // once.
        this.stopRequested = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLogger.logDebug(TAG, "startSend: run");
                sending = true;

                // 主循环
                while (!stopRequested) {

                    // The 60-second wait comes before the first send, so nothing is posted in the
                    // first minute; exceptions are ignored and the loop continues.
                    try {
                        // 定时
                        // 60秒
                        Thread.currentThread().sleep(60 * 1000);
                        // 发日志
                        sendLogs();

                    } catch (Exception e) {
                    }
                }

                sending = false;
                AppLogger.logDebug(TAG, "stopSend, OK");

            }
        }).start();

    }

    /**
     * Only raises the flag; the upload thread stops after its current sleep and send, up to about
     * a minute later, and sendLogs also checks it between files.
     */
    public void stopSend() {
        final String TAG = "LogCatManager";
        this.stopRequested = true;
        AppLogger.logDebug(TAG, "try to stopSend...");
    }

    /**
     * Collects files, skipping subdirectories and the current minute's file, which the cache
     * thread may still be appending to.
     */
    final void sendLogs() {
        final String TAG = "LogCatManager";
        AppLogger.logDebug(TAG, "send logs begin");

        // 查找目录，获取除当前文件外的日志文件
        List<String> logPaths = new ArrayList<String>();
        File dir = new File(this.logDir);
        File[] logFiles = dir.listFiles();
        if (logFiles != null) {
            // 过滤当前文件
            for (File file : logFiles) {
                if (file.isFile() && !currentLogFileName().equals(file.getName())) {
                    logPaths.add(file.getAbsolutePath());
                }
            }
        }
        // 发送每个文件中的日志
        for (String logPath : logPaths) {
            // The file is deleted once its lines have been posted, without waiting for the
            // server's responses.
            sendLogFile(logPath);

            // 删除此文件
            this.removeLogFile(logPath);

            // A stop request leaves the remaining files for a later run.
            if (this.stopRequested) {
                break;// 中断
            }
        }


        AppLogger.logDebugFormatted(TAG, "send logs finished, count={0}", logPaths.size());
    }

    /**
     * Each line is one JSON record as the cache thread wrote it, since readLine drops the \r\n
     * separator; each becomes its own request.
     */
    private synchronized void sendLogFile(String logPath) {
        final String TAG = "LogCatManager";
        AppLogger.logDebugFormatted(TAG, "send logs in file {0}", logPath);

        File file = new File(logPath);
        String line = "";
        int lines = 1;
        BufferedReader br = null;
        // 读取文件
        try {
            br = new BufferedReader(new FileReader(file));
            while ( (line = br.readLine()) != null ) {
                this.sendLog(line);
                lines++;
            }
            AppLogger.logDebugFormatted(TAG, "send logs in file {0}, lines={1}", logPath, lines);
            br.close();
            br = null;
        } catch (IOException e) {
            AppLogger.logDebugFormatted(TAG, "send logs in file {0}, err={1}", logPath, e);
        }
        finally
        {
            if(br != null)
            {
                try {
                    br.close();
                } catch (IOException e) {

                }
            }
        }
    }

    // 发送单条日志
    private void sendLog(String logStr)
    {
        final String TAG = "LogCatManager";

        AppLogger.logDebugFormatted(TAG, "send a log, read={0}", logStr);
        // Blank lines yield null and are skipped.
        LogModel logModel = LogModel.fromJson(logStr);
        if(logModel == null)
        {
            AppLogger.logDebug(TAG, "send a log, read failed");
            return;
        }
        // 初始化请求数据map
        final HashMap<String, String> paramsMap = new HashMap<String, String>();

        // These four values come from LogModel's static fields, so they reflect the process at
        // upload time, not when the record was written.
        paramsMap.put("phone",logModel.phoneInfo);

        paramsMap.put("user", logModel.userInfo);

        paramsMap.put("mposVersion", logModel.mposVersion);

        paramsMap.put("device", logModel.device);

        paramsMap.put("className", logModel.className);
        paramsMap.put("method", logModel.method);
        paramsMap.put("level", logModel.level.getLevel());
        paramsMap.put("label", logModel.label.getCode());
        paramsMap.put("message", logModel.message);

        paramsMap.put("params", logModel.paramsJson);

        if(logModel.e != null)
        {
            paramsMap.put("stack", logModel.e);
        }

        paramsMap.put("desc", logModel.desc);
        paramsMap.put("thread", String.valueOf(logModel.threadId));
        paramsMap.put("uploadTime", String.valueOf(logModel.uploadTime));

        paramsMap.put("json", "1");

        // Queues an asynchronous low-priority POST to uploadUrl under the tag MPOS-LOG; the
        // callback only logs the outcome, so a failed post is not retried.
        this.volleyController.postWithPriority(
                "MPOS-LOG"
                , this.uploadUrl
                , paramsMap
                , null
                , new ResponseCallback<Object>()
                {
                    @Override
                    public void onSuccess(ResponseResult<Object> result)
                    {
                        AppLogger.logDebug(TAG, "Log send response, OK");
                    }

                    @Override
                    public void onFailure(ResponseResult<Object> result)
                    {
                        AppLogger.logDebug(TAG, "Log send response, Failed");
                    }
                }
                , Priority.LOW
        );

        AppLogger.logDebug(TAG, "send a log");
    }

    /**
     * Returns false if the file is already gone, otherwise the result of the delete.
     */
    private synchronized boolean removeLogFile(String logPath) {
        final String TAG = "LogCatManager";
        File file = new File(logPath);
        if (!file.exists()) {
            return false;
        }
        final String fileName = file.getName();
        boolean ok = file.delete();
        AppLogger.logDebugFormatted(TAG, "Log remove, fileName={0}, OK={1}", fileName, ok);

        return ok;
    }

    final String buildLogPath(String logFileName)
    {
        // 使用目录+文件名
        return MessageFormat.format("{0}/{1}", this.logDir, logFileName);
    }

    final String currentLogFileName()
    {
        Calendar now = Calendar.getInstance();
        // The pattern stops at minutes and ends in a fixed 00, so all writes within one minute
        // share a file, and sendLogs skips only that file.
        final String nowStr = DateUtils.formatMillis(now.getTimeInMillis(),"yyyyMMddHHmm00");
        String logFileName = nowStr + ".log";
        return logFileName;
    }
}
