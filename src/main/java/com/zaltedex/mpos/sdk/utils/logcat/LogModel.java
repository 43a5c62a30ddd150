/*
 * A log record that toString turns into one JSON line for the log file and fromJson reads back
 * before upload. The seven-argument constructor stamps the current time; instance fields hold
 * per-entry data, while the static fields hold device and user details shared by all records.
 */
package com.zaltedex.mpos.sdk.utils.logcat;

import com.google.gson.Gson;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日志bean
 */
public class LogModel implements Serializable
{
    /**
     * Static, so Gson leaves them out of the JSON; LogCatManager reads them at upload time
     * instead.
     */
    public static String phoneInfo;
    public static String userInfo;
    public static String mposVersion;
    public static String device;
    public static String terminalId;

    public String className;
    public String method;
    public LogLevelEnum level;
    public LogLabel label;
    public String message;
    public String paramsJson;
    public String e;
    public String desc;
    public long threadId;
    public long uploadTime;

    public LogModel()
    {

    }

    public LogModel(LogLevelEnum level, LogLabel label, String className, String method, String message
            , KeyVal params , Exception exception)
    {
        this(level,label,className,method,message,params
                ,exception,Calendar.getInstance().getTimeInMillis());
    }

    public LogModel(LogLevelEnum level, LogLabel label, String className, String method, String message
            , KeyVal params, Exception exception, long uploadTime)
    {
        this.level = level;
        this.label = label;
        this.className = className;
        this.method = method;
        this.message = message;
        // params
        this.paramsJson = this.convertParams2JsonStr(params);
        // Only the exception's message is kept, not its stack trace.
        if(exception != null)
        {
            this.e = exception.getMessage();
        }
        this.uploadTime = uploadTime;
        // Records the thread that builds the entry, not the one that later writes or uploads it.
        this.threadId = Thread.currentThread().getId();
        this.desc = "";
    }

    private String convertParams2JsonStr(KeyVal params)
    {
        // Null params give an empty string, while an empty KeyVal gives null.
        String paramsJson = "";
        if(params == null)
        {
            return paramsJson;
        }

        return  params.toString();
    }

    @Override
    public String toString()
    {
        String s;
        try
        {
            // Enum fields are written by constant name; null is returned if conversion throws.
            s = new Gson().toJson(this);
        }
        catch (Exception e)
        {
            s = null;
        }
        return s;
    }

    public static LogModel fromJson(String json)
    {
        if(StringUtil2.isBlank(json))
        {
            return null;
        }

        return new Gson().fromJson(json,LogModel.class);
    }

}
