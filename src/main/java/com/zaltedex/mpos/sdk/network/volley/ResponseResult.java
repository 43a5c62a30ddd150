/*
 * Gson fills this through the no-argument constructor, where result starts false until the
 * response sets it.
 */
package com.zaltedex.mpos.sdk.network.volley;

/**
 * 服务器应答：应答头 result/errorCode/errorMsg 与按类型解析的 data；网络或解析失败时 result 为 false，
 * errorMsg 为失败原因。
 */
public class ResponseResult<T> {
    private boolean result;
    private String errorCode;
    private String errorMsg;
    private T data;

    public ResponseResult() {
    }

    public ResponseResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Both failure setters clear result and set a fixed code, PARSE or NETWORK, with the message
     * appended to a fixed prefix.
     */
    public void setParseFailed(String message) {
        result = false;
        errorCode = "PARSE";
        errorMsg = "数据解析失败:" + message;
    }

    public void setNetworkFailed(String message) {
        result = false;
        errorCode = "NETWORK";
        errorMsg = "网络连接失败:" + message;
    }
}
