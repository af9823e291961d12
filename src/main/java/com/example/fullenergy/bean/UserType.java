package com.example.fullenergy.bean;

/**
 * @desc: 用户类型 1 普通, 2 仅邀请, 3 购车, 4 租车, 17/18 转租(18 封停), 33/34 两充
 */
public class UserType {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
