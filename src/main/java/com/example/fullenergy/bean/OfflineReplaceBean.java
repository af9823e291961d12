/*
 * Mutable holder for the decoded offline-swap payload; its setters allow it to be filled by hand
 * as well as by parsing.
 */
package com.example.fullenergy.bean;

/**
 * 离线换电码解出的内容（OfflineEncryption.decode 后的 JSON），字段名是电柜约定的单字母。
 * ReplaceBatteryDaoUtils.changOff2Replace 把它转成 ReplaceBatteryBean。
 */
public class OfflineReplaceBean {
    private String a; // 电柜中登录的手机号
    private String b; // 电柜编号
    private String c; // 放入的旧电池编号
    private String d; // 取走的新电池编号
    /**
     * Holds seconds, not milliseconds, so multiply by 1000 for java.util.Date; for example, 60
     * becomes 60000.
     */
    private long e;   // 换电完成时间（秒）
    private String f; // 本次换电记录编号

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public long getE() {
        return e;
    }

    public void setE(long e) {
        this.e = e;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }
}
