/*
 * Wraps one named SharedPreferences file opened in private mode and reads string values from it.
 * The reads return an empty string rather than failing.
 */
package com.lanlarel.dd.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference帮助类。
 */
public final class PreferenceHelper
{
    /**
     * 首选项对象
     */
    private SharedPreferences preferences;
    
    /**
     * Opened in the constructor only when preferences is non-null.
     */
    private SharedPreferences.Editor editor;
    
    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param strPreference 首选项名称
     */
    public PreferenceHelper(Context context, String strPreference)
    {
        this.preferences = context.getSharedPreferences(strPreference, Context.MODE_PRIVATE);

        if (preferences != null)
        {
            this.editor = this.preferences.edit();
        }
    }
    
    /**
     * 获得String值
     * 
     * @param strKey 字符串键值
     * @return 字符串值
     */
    public final String getStringValue(String strKey)
    {
        String strValue = "";
        
        try
        {
            // A missing key gives the "" default; any exception, such as ClassCastException when
            // the key holds a non-string value, is swallowed and "" is returned.
            strValue = this.preferences.getString(strKey, "");
        }
        catch (Exception e)
        {
        }
        
        return strValue;
    }

}
