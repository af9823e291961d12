/*
 * version is a string, so parse it to an int before comparing it with versionCode; for example,
 * "12" against 11 means an update. is_force is compared as the string "1".
 */
package com.example.fullenergy.bean;

/**
 * @desc: 最新版本。version 是整数版本号 (与 versionCode 比较)
 */
public class VersionBean {
    private String version;
    private String version_name;
    private String downUrl;
    private String is_force; // "1" 强制更新

    public String getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getIs_force() {
        return is_force;
    }
}
