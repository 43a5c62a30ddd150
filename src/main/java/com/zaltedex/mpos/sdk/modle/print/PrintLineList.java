/*
 * Collects receipt print lines and serialises them into one byte stream for the printer. Every add
 * overload builds a PrintLine with the list's maxAsciiPerLine as its line width, initialises it
 * and appends it. Lines therefore keep the width that was current when they were added.
 * toByteArray walks the list in insertion order and concatenates each line's packet.
 */
package com.zaltedex.mpos.sdk.modle.print;

import com.zaltedex.mpos.sdk.enums.DeviceOutputAlign;
import com.zaltedex.mpos.sdk.modle.print.PrintLine.PageIndex;
import com.zaltedex.mpos.sdk.modle.print.PrintLine.PrintDataType;
import com.zaltedex.mpos.sdk.modle.print.PrintLine.PrintFontZoom;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 单据打印行集合，注意请设置好每行最大容纳的ASCII字符数
 */
public class PrintLineList extends ArrayList<PrintLine> {
    /**
     * Defaults to 32 in the no-argument constructor; lines added directly through ArrayList.add
     * keep whatever width they were built with.
     */
    protected int maxAsciiPerLine;

    public PrintLineList() {
        this.maxAsciiPerLine = 32;
    }

    /**
     * @param maxAsciiPerLine 单行最大所能容纳的ASCII字符数
     */
    public PrintLineList(int maxAsciiPerLine) {
        this.maxAsciiPerLine = maxAsciiPerLine;
    }

    /**
     * 往打印列表中添加一项打印内容
     *
     * @param pageIndex   联号索引，0：全部联，1-n:第1联-第n联
     * @param type        打印数据类型，如文本、二维码
     * @param align       对齐方式，是左右中对齐
     * @param printFont   字体放大策略，即是否放大以及放大倍数
     * @param key         字段名
     * @param printValue  打印数据，如二维码内容
     */
    public void add(PageIndex pageIndex, PrintDataType type, DeviceOutputAlign align, PrintFontZoom printFont, String key, String printValue) {
        PrintLine printLine = new PrintLine(maxAsciiPerLine);
        printLine.init(pageIndex, type, align, printFont, key, printValue);
        this.add(printLine);
    }

    /**
     * 往打印列表中添加一项打印内容
     *
     * @param pageIndex  联号索引，0：全部联，1-n:第1联-第n联
     * @param type       打印数据类型，如文本、二维码
     * @param align      对齐方式，是左右中对齐
     * @param key        字段名
     * @param printValue 打印数据，如二维码内容
     */
    public void add(PageIndex pageIndex, PrintDataType type, DeviceOutputAlign align, String key, String printValue) {
        PrintLine printLine = new PrintLine(maxAsciiPerLine);
        printLine.init(pageIndex, type, align, PrintFontZoom.NORMAL, key, printValue);
        this.add(printLine);
    }

    /**
     * 往打印列表中添加一项打印内容
     *
     * @param pageIndex  联号索引，0：全部联，1-n:第1联-第n联
     * @param type       打印数据类型，如文本、二维码
     * @param key        字段名
     * @param printValue 打印数据，如二维码
     */
    public void add(PageIndex pageIndex, PrintDataType type, String key, String printValue) {
        PrintLine printLine = new PrintLine(maxAsciiPerLine);
        // Relies on PrintLine's four-argument init, so alignment is LEFT and font NORMAL.
        printLine.init(pageIndex, type, key, printValue);
        this.add(printLine);
    }

    public byte[] toByteArray() {
        // An empty list returns a zero-length array. A null entry, or a line whose toByteArray
        // returned null, is dropped silently, and the remaining lines are still joined.
        byte[] bs = new byte[0];
        for(PrintLine line : this){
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
        // Copies first into a larger array and then places second after it, so each call allocates
        // a new array of the combined length.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
