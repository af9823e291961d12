/*
 * Read-only model of the latest identity review. status is an int, so a missing key reads as 0,
 * meaning not submitted, and verify_msg only matters when status is 3.
 */
package com.example.fullenergy.bean;

/**
 * 最近一次实名审核：status 0 未提交，1 审核中，2 审核通过，3 审核驳回（verify_msg 为原因）。
 */
public class VerifyResultBean {
    private int status;
    private String realname;
    private String idcard;
    private String hand_front;
    private String hand_back;
    private String created_at;
    private String verify_msg;

    public int getStatus() {
        return status;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getHand_front() {
        return hand_front;
    }

    public String getHand_back() {
        return hand_back;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getVerify_msg() {
        return verify_msg;
    }
}
