/*
 * Result of an offline-swap check. errorCode is an int, so a missing code reads as 0, the pass
 * value.
 */
package com.example.fullenergy.bean;

/**
 * 离线换电校验结果（index.php/Login/loginOffline）：errorCode 0 通过，99 账号不符（显示错误码），其他显示 errorMessage。
 */
public class CheckOfflineBean {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
