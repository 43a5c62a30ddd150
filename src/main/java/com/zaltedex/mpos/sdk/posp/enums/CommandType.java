/*
 * Lists the command codes sent to the card reader device, each paired with a Chinese description.
 * Codes are fixed per constant and not contiguous: 0x11 to 0x13, 0x16 to 0x1E, 0x21 to 0x61 and
 * 0x64 have no constant. No lookup from code back to constant exists here, so the enum is used
 * only in the constant-to-code direction through getCode. Every constant carries its own distinct
 * code, so a code identifies one command.
 */
package com.zaltedex.mpos.sdk.posp.enums;

/**
 * 命令码
 */
public enum CommandType {

    /**
     * 读设备信息
     */
    QUERY_DEVICE_INFO(0x01, "读设备信息"),
    /**
     * 读卡信息
     */
    SWIP_CARD(0x02, "读卡信息"),
    /**
     * 计算MAC
     */
    CALC_MAC(0x03, "计算MAC"),
    /**
     * 校验MAC
     */
    VALIDATE_MAC(0x04, "校验MAC"),
    /**
     * 回显
     */
    DISPLAY(0x05, "回显"),
    /**
     * 打印
     */
    PRINT(0x06, "打印"),
    /**
     * 明文刷卡中
     */
    PLAIN_SWIPING(0x07, "明文刷卡中"),

    /**
     * 打开设备
     */
    OPEN_DEVICE(0x08, "打开设备"),

    /**
     * 保存文件
     */
    SAVE_FILE(0x09, "保存文件"),

    /**
     * 读取文件
     */
    READ_FILE(0x0A, "读取文件"),

    /**
     * 关闭联接
     */
    CLOSE_LINK(0x0B, "关闭联接"),

    /**
     * 获取签名记录
     */
    GET_ELECSIGN(0x0C, "获取签名记录"),

    /**
     * 获取签名记录列表
     */
    GET_ELECSIGN_ID_LIST(0x0D, "获取签名记录列表"),

    /**
     * 删除签名
     */
    DEL_ELECSIGN(0x0E, "删除签名"),

    /**
     * 获取随机KEY
     */
    GET_RANDOM_KEY(0x0F, "获取随机KEY"),

    /**
     * 下发秘钥
     */
    DOWNLOAD_KEY(0x10, "下发秘钥"),

    /**
     * 切换工作模式
     */
    SWITCH_WORK_MODE(0x14, "切换工作模式"),

    /**
     * 透传模式数据回传
     */
    EXCHANGE_DATA(0x15, "透传模式数据回传"),

    /**
     * 处理IC联机交易结果
     */
    PROC_IC_ONLINE_RESULT(0X1F, "处理IC联机交易结果"),


    /**
     * 获取IC交易脚本
     */
    GET_IC_SCRIPT(0X20, "获取IC交易脚本"),

    /**
     * 检查room升级
     */
    CHECK_ROOM_UPGRADE(0x62, "检查room升级"),

    /**
     * 固件升级
     */
    UPGRADE_FIRMWARE(0x63, "固件升级"),


    /**
     * 自定义打印
     */
    PRINT_CUSTOM(0x65, "自定义打印"),


    /**
     * 取消操作
     */
    CANCEL_OPERATE(0x66, "取消操作"),

    /**
     * 加密数据
     */
    ENCRYPT_DATA(0x67, "加密数据"),


    /**
     * 清除秘钥
     */
    CLEAR_KEYS(0x68, "清除秘钥");


    /**
     * 编码
     */
    private int code;
    /**
     * 说明
     */
    private String desc;


    /**
     * 构造器
     */
    CommandType(int code, String desc) {
        // Codes are not checked for uniqueness at construction; distinctness rests on the literal
        // values written above.
        this.code = code;
        this.desc = desc;
    }


    /**
     * All codes here lie between 0x01 and 0x68, so narrowing the int to a byte keeps its value
     * unchanged.
     */
    public final int getCode() {
        return this.code;
    }


    public final String getDesc() {
        return this.desc;
    }
}
