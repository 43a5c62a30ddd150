/*
 * Models one receipt print line: init fills in page, data type, alignment, font, key and value,
 * replacing nulls with defaults. toByteArray encodes key and value as GBK and hands them, with the
 * four enum codes cast to bytes, to PrinterPacketBuilder. Lines are normally created by
 * PrintLineList, which passes its own width into the constructor.
 */
package com.zaltedex.mpos.sdk.modle.print;

import com.zaltedex.mpos.sdk.device.PrinterPacketBuilder;
import com.zaltedex.mpos.sdk.enums.DeviceOutputAlign;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.io.Serializable;

/**
 * 打印行对象
 */
public class PrintLine implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 联号
     */
    protected PageIndex page;
    /**
     * 打印文本
     */
    protected String value;
    /**
     * 字体放大设置
     */
    protected PrintFontZoom font;
    /**
     * 字段名
     */
    protected String key;//如 商户名称
    /**
     * 打印类型
     */
    protected PrintDataType type;
    /**
     * 每行最大字节长度
     */
    protected int maxByteLenPerLine;
    /**
     * 对齐方式
     */
    protected DeviceOutputAlign align;
    protected byte[] content;

    public PrintLine() {
        this(32);
    }

    /**
     * @param maxAsciiPerLine 单行最大所能容纳的ASCII字符数
     */
    public PrintLine(int maxAsciiPerLine) {
        // Each ASCII character takes one byte, so the limit equals the ASCII count; the default of 32 gives 32.
        maxByteLenPerLine = maxAsciiPerLine;
    }

    /**
     * 初始化打印行数据，默认左对齐，正常字体
     *
     * @param key   字段名
     * @param value 打印文本
     */
    public void init(PageIndex page, PrintDataType type, String key, String value) {
        // Shortcut that fixes alignment to LEFT and font to NORMAL; page and type still fall back
        // to P1 and TEXT when null.
        init(page, type, DeviceOutputAlign.LEFT,
                PrintFontZoom.NORMAL, key, value);
    }

    /**
     * 初始化打印行数据
     *
     * @param type  打印类型
     * @param value 打印文本
     */
    public void init(PageIndex pageIndex, PrintDataType type, DeviceOutputAlign align,
                     PrintFontZoom font, String key, String value) {
        this.page = (pageIndex == null) ? PageIndex.P1 : pageIndex; // 默认第一联
        this.type = (type == null) ? PrintDataType.TEXT : type; // 默认文本
        this.font = (font == null) ? PrintFontZoom.NORMAL : font;    // 默认正常
        // A blank key becomes an empty string, which getValue and toByteArray treat as having no
        // key.
        this.key = StringUtil2.isBlank(key) ? "" : key;    //键名
        this.value = (value == null) ? "" : value; // 值
        this.align = (align == null) ? DeviceOutputAlign.LEFT : align;
    }

    /**
     * 获取显示值，如果有 key，则 key 和 value 会合并展示，以空格分隔
     */
    public String getValue() {
        // For example, key 商户名称 and value ABC give 商户名称 ABC; a blank key leaves just ABC.
        String keyWithAppend = StringUtil2.isBlank(key) ? "" : key + " ";
        String txt = String.format("%s%s", keyWithAppend, this.value);
        return txt;
    }

    public byte[] toByteArray() {
        try {
            String keyWithAppend = StringUtil2.isBlank(key) ? "" : key + " ";
            String txt = String.format("%s%s", keyWithAppend, this.value);
            // 获取内容
            byte[] textBytes = key == null ? null : key.getBytes("GBK");
            // Widths are measured in GBK bytes, where an ASCII character takes one byte and a
            // Chinese character two, so the default 32-byte line holds 16 Chinese characters.
            byte[] valBytes = txt.getBytes("GBK");
            // 如果左对齐，且超长
            if (DeviceOutputAlign.LEFT.equals(this.align) && textBytes != null && textBytes.length < this.maxByteLenPerLine && valBytes.length > this.maxByteLenPerLine) {
                String valTxt = StringUtil2.padLeft(value, this.maxByteLenPerLine);
                if (StringUtil2.isBlank(key)) {
                    valTxt = String.format("%s", valTxt);
                } else {
                    valTxt = String.format("%s\n%s", key, valTxt);
                }
                valBytes = valTxt.getBytes("GBK");
            }
            PrinterPacketBuilder packetBuilder = PrinterPacketBuilder.getInstance();
            return packetBuilder.build((byte) this.page.getCode(), (byte) this.type.getCode(), (byte) this.align.getCode(),
                    (byte) this.font.getCode(), valBytes);
        } catch (Exception e) {
            AppLogger.logErrorThrowable("PrintLine", e);
            return null;
        }
    }


    /**
     * 分联打印设置
     */
    public static enum PageIndex {
        /**
         * ALL uses code 0 and P1 to p4 use codes 1 to 4; the code, not the enum order, is what
         * goes into the packet.
         */
        ALL(0, "所有联"), //
        P1(1, "第一联"), //
        P2(2, "第二联"), //
        P3(3, "第三联"), //
        p4(4, "第四联");
        private int code;
        private String desc;

        public final int getCode() {
            return code;
        }

        private PageIndex(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

    /**
     * 打印数据类型
     */
    public static enum PrintDataType {
        TEXT(0, "文本"), QRCODE(1, "二维码"), ELEC_SIGN_CACHE(2, "签名");
        private int code;
        private String desc;

        public final int getCode() {
            return code;
        }

        private PrintDataType(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

    /**
     * 字体放大设置
     */
    public static enum PrintFontZoom {
        NORMAL(0, "正常"), ZOME2X2(1, "2倍"), ZOME3X3(2, "3倍");
        private int code;
        private String desc;

        public final int getCode() {
            return code;
        }

        private PrintFontZoom(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

}
