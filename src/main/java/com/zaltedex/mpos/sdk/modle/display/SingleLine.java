/*
 * Describes one line of device display text and turns it into a packet through
 * PrinterPacketBuilder, with the text encoded as GBK. init must run before toByteArray, since text
 * and align are only set there. The column limit passed to the constructor bounds the text length.
 */
package com.zaltedex.mpos.sdk.modle.display;

import com.zaltedex.mpos.sdk.device.PrinterPacketBuilder;
import com.zaltedex.mpos.sdk.enums.DeviceOutputAlign;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class SingleLine implements Serializable{

    /**
     * 信息行号
     */
    public int lineNoBased;

    /**
     * 信息文字
     */
    public String text;

    /**
     * 对齐方式
     */
    public DeviceOutputAlign align;

    /**
     * 缩进列数
     */
    public int colNoBased;

    private int mMaxLine;

    private int mMaxCol;

    public SingleLine(int maxLine, int maxCol){
        mMaxLine = maxLine;
        mMaxCol = maxCol;
    }

    /**
     * 初始化信息行数据
     * @param text 待显示的文字，不带换行
     * @param align 对齐方式
     * @param lineNoBased 行号
     */
    public void init(String text, DeviceOutputAlign align, int lineNoBased){
        init(text, align, lineNoBased, 0);
    }

    public void init(String text, DeviceOutputAlign align, int lineNoBased, int colNoBased){
        this.text = text;
        this.align = align;
        this.lineNoBased = lineNoBased;
        this.colNoBased = colNoBased;
        // A positive column indent forces left alignment, whatever align was passed.
        if (colNoBased > 0) {
            this.align = DeviceOutputAlign.LEFT;
        }
        if(StringUtil2.isBlank(this.text)) {
            this.text = "";
        }
    }

    public byte[] toByteArray() {
        String text = this.text;
        if (colNoBased > 0) {
            // Indents by prepending one space per column, so text AB with colNoBased 3 becomes
            // three spaces followed by AB.
            for (int offset = colNoBased; offset > 0; offset--) {
                text = " " + text;
            }
        }
        // Counts characters, not GBK bytes, and keeps mMaxCol - 1 of them: with mMaxCol 16, a
        // 20-character string keeps its first 15.
        if (text.length() > mMaxCol) {
            text = text.substring(0, mMaxCol - 1);
        }
        try {
            byte[] textByte = text.getBytes("GBK");
            PrinterPacketBuilder packetBuilder = PrinterPacketBuilder.getInstance();
            return packetBuilder.build((byte) lineNoBased, (byte) align.getCode(), textByte);
        } catch (UnsupportedEncodingException e) {
            AppLogger.logErrorThrowable("SingleLine", e);
        }
        return null;
    }
}
