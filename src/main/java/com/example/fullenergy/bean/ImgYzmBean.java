/*
 * Captcha image model whose getter turns a relative path into an absolute URL.
 */
package com.example.fullenergy.bean;

import com.example.fullenergy.base.Constants;

import okhttp3.HttpUrl;

/**
 * 图形验证码：图片地址（服务器可给相对路径，按接口地址补全）
 */
public class ImgYzmBean {
    private String img_url;

    public String getImg_url() {
        HttpUrl base = HttpUrl.parse(System.getProperty("fullenergy.server", Constants.BASE_URL_NEW));
        HttpUrl url = base == null || img_url == null ? null : base.resolve(img_url);
        // If the base or the path cannot be parsed, the raw img_url is returned unchanged,
        // including null.
        return url == null ? img_url : url.toString();
    }
}
