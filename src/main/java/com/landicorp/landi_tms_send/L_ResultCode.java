/*
 * Pairs an integer result code with a text description and defines the code constants, most with a
 * matching English message. autoDespriction maps a code to its message through a switch; codes 17
 * and 18 have no message constant, and 12, 13, 14 and 20 have messages but are not in the switch,
 * so like every other unlisted value they get the unknown-error text. The stored code and
 * description are set independently, through the constructor or setters.
 */
package com.landicorp.landi_tms_send;

public class L_ResultCode {

   /**
    * The only success value; every other code is non-zero.
    */
   public static final int TRANS_SUCCESS = 0;
    /**
     * 解码未完成
     */
    protected static final int TRANS_ERROR_NOT_OVER = 1;
    protected static final String TRANS_ERROR_NOT_OVER_MESSAGE = "Parse the wave data isn't over!";

    /**
     * 解码已经完成
     */
    protected static final int TRANS_ERROR_ALREADY_OVER = 2;
    protected static final String TRANS_ERROR_ALREADY_OVER_MESSAGE = "Parse the wave data is already over!";

    /**
     * 解码过程中有噪音
     */
    public static final int TRANS_RECV_ERROR_HAS_NOISE = 3;
    public static final String TRANS_RECV_ERROR_HAS_NOISE_MESSAGE = "Failed to decode audio waveform, prompt send command again.";

    /**
     * 分配内存失败
     */
    public static final int TRANS_RECV_ERROR_MALLOC_MEMORY = 4;
    public static final String TRANS_RECV_ERROR_MALLOC_MEMORY_MESSAGE = "Not enough memory, call closeAudioResource and open device again.";

    /**
     * 数据发送超时
     */
    public static final int TRANS_ERROR_TIMEOUT = 5;
    public static final String TRANS_ERROR_TIMEOUT_MESSAGE = "Timeout,prompt check the device is power on. ";

    /**
     * 数据 byte级错误
     */
    public static final int TRANS_DECODE_ERROR_BYTEFORMAT = 6;
    public static final String TRANS_DECODE_ERROR_BYTEFORMAT_MESSAGE = "Byte format error, prompt send command again.";

    /**
     * 数据 Frame级错误
     */
    public static final int TRANS_DECODE_ERROR_FRAMEFORMAT = 7;
    public static final String TRANS_DECODE_ERROR_FRAMEFORMAT_MESSAGE = "Frame format error, prompt send command again.";

    /**
     * 未知错误
     */
    public static final int TRANS_ERROR_UNKNOWN = 8;
    public static final String TRANS_ERROR_UNKNOWN_MESSAGE = "Unknown Error, call closeResource and open device again.";

    /**
     * 播放错误
     */
    public static final int TRANS_ERROR_TRACK_FAILED = 9;
    public static final String TRANS_ERROR_TRACK_FAILED_MESSAGE = "AudioTrack write data error, you must call openDevice again.";

    /**
     * 录音错误
     */
    public static final int TRANS_ERROR_RECORD_FAILED = 10;
    public static final String TRANS_ERROR_RECORD_FAILED_MESSAGE = "AudioRecord read data error, you must call openDevice again.";

    /**
     * 错误的state
     */
    public static final int TRANS_EXCHANGE_ERROR_STATE = 11;
    public static final String TRANS_EXCHANGE_ERROR_STATE_MESSAGE = "Exchage state error,prompt send command again.";

    /**
     * 用户取消成功
     */
    public static final int TRANS_ERROR_USER_CANCEL_SUCCESS = 12;
    public static final String TRANS_ERROR_USER_CANCEL_SUCCESS_MESSAGE = "Cancel success.";

    /**
     * 用户取消失败
     */
    public static final int TRANS_ERROR_USER_CANCEL_FAILED = 13;
    public static final String TRANS_ERROR_USER_CANCEL_FAILED_MESSAGE = "Cancel failed.";

    /**
     * 数据发送超时
     */
    public static final int TRANS_ERROR_DATA_TIMEOUT = 14;
    /**
     * Uses the same message text as TRANS_ERROR_TIMEOUT but is a separate code, 14.
     */
    public static final String TRANS_ERROR_DATA_TIMEOUT_MESSAGE = "Timeout,prompt check the device is power on. ";

    /**
     * 重复操作
     */
    public static final int TRANS_ERROR_REPEAT = 17;

    /**
     * 蓝牙没连接
     */
    public static final int TRANS_ERROR_BLUETOOTH_DISCONNECTED = 20;
    public static final String TRANS_ERROR_BLUETOOTH_DISCONNECTED_MESSAGE = "Bluetooth channel disconnected";

    /**
     * 传输大数据时,大块分包
     */
    public static final int TRANS_ERROR_SUBFRAME = 18;

    /**
     * Stores both values as given; nothing checks that the description belongs to the code.
     */
    public L_ResultCode(int code,String despriction) {
        Code = code;
        CodeDespriction = despriction;
    }

    private int Code;
    private String CodeDespriction;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getCodeDespriction() {
        return CodeDespriction;
    }

    public void setCodeDespriction(String codeDespriction) {
        CodeDespriction = codeDespriction;
    }

    /**
     * Sets only the description, from the argument, and neither reads nor changes the stored code.
     * Example: autoDespriction(5) sets the timeout message, while autoDespriction(12) falls
     * through to default and sets the unknown-error text rather than the cancel message.
     */
    public void autoDespriction(int code) {
        switch (code) {
            case TRANS_ERROR_NOT_OVER:
                setCodeDespriction(TRANS_ERROR_NOT_OVER_MESSAGE);
                break;
            case TRANS_ERROR_ALREADY_OVER:
                setCodeDespriction(TRANS_ERROR_ALREADY_OVER_MESSAGE);
                break;
            case TRANS_RECV_ERROR_HAS_NOISE:
                setCodeDespriction(TRANS_RECV_ERROR_HAS_NOISE_MESSAGE);
                break;
            case TRANS_RECV_ERROR_MALLOC_MEMORY:
                setCodeDespriction(TRANS_RECV_ERROR_MALLOC_MEMORY_MESSAGE);
                break;
            case TRANS_ERROR_TIMEOUT:
                setCodeDespriction(TRANS_ERROR_TIMEOUT_MESSAGE);
                break;
            case TRANS_DECODE_ERROR_BYTEFORMAT:
                setCodeDespriction(TRANS_DECODE_ERROR_BYTEFORMAT_MESSAGE);
                break;
            case TRANS_DECODE_ERROR_FRAMEFORMAT:
                setCodeDespriction(TRANS_DECODE_ERROR_FRAMEFORMAT_MESSAGE);
                break;
            case TRANS_ERROR_TRACK_FAILED:
                setCodeDespriction(TRANS_ERROR_TRACK_FAILED_MESSAGE);
                break;
            case TRANS_ERROR_RECORD_FAILED:
                setCodeDespriction(TRANS_ERROR_RECORD_FAILED_MESSAGE);
                break;
            case TRANS_EXCHANGE_ERROR_STATE:
                setCodeDespriction(TRANS_EXCHANGE_ERROR_STATE_MESSAGE);
                break;
            // Reached by 0, 8, 12, 13, 14, 17, 18, 20 and any other value not listed; for 8 this
            // is its own message.
            default:
                setCodeDespriction(TRANS_ERROR_UNKNOWN_MESSAGE);
                break;
        }
    }
}
