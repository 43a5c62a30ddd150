/*
 * Builds a multi-line display payload: each add call creates a SingleLine with the same line and
 * column limits, and toByteArray joins every line's packet bytes in list order into one array.
 */
package com.zaltedex.mpos.sdk.modle.display;

import com.zaltedex.mpos.sdk.enums.DeviceOutputAlign;

import java.util.ArrayList;
import java.util.Arrays;

public class MultiLine extends ArrayList<SingleLine>{

    private int mMaxLine;

    private int mMaxCol;

    public MultiLine(int maxLine, int maxCol){
        mMaxLine = maxLine;
        mMaxCol = maxCol;
    }

    /**
     * 初始化信息行数据并加入列表
     * @param text 待显示的文字，不带换行
     * @param align 对齐方式
     * @param lineNoBased 行号
     */
    public void add(String text, DeviceOutputAlign align, int lineNoBased) {
        SingleLine line = new SingleLine(mMaxLine, mMaxCol);
        line.init(text, align, lineNoBased);
        add(line);
    }

    public byte[] toByteArray(){
        // Starting from an empty array means an empty list yields zero bytes; null entries and
        // lines whose encoding fails are skipped without error.
        byte[] bs = new byte[0];
        for(SingleLine line : this){
            if(line == null){
                continue;
            }
            byte[] bytes = line.toByteArray();
            if (bytes == null) {
                continue;
            }
            bs = concat(bs, bytes);
        }
        return bs;
    }

    private byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
