/*
 * Serializable result of identity verification that also carries the user's own input: has_idcard
 * and has_mobile come from the server, while inputName and inputCarId are set on the device before
 * the object is passed on.
 */
package com.example.fullenergy.bean;

import java.io.Serializable;

/**
 * 实名认证结果：身份证已在别的账号认证时 has_idcard / has_mobile 有值。
 * inputName / inputCarId 是本机填写的姓名和身份证号，随 "HAS_BIND" 传到下一屏。
 */
public class HasBind implements Serializable {
    private String has_idcard;
    private String has_mobile;
    private String inputName;
    private String inputCarId;

    public String getHas_idcard() {
        return has_idcard;
    }

    public String getHas_mobile() {
        return has_mobile;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public String getInputCarId() {
        return inputCarId;
    }

    public void setInputCarId(String inputCarId) {
        this.inputCarId = inputCarId;
    }
}
