/*
 * Login credentials, auto-login flag and the merchant model for one session.
 */
package com.zaltedex.mpos.sdk.modle;

/**
 * 用户session信息模型
 */
public class SessionInfo {
    public String userName;
    public String password;
    public boolean autoLogin;

    public CustomModel model;
}
