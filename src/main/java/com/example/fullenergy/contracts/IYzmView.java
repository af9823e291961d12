/*
 * View callbacks a presenter drives: one delivers an ImgYzmBean to show, the other reports
 * success.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * @desc: 图形验证码与短信验证码（注册、找回密码、换手机号、换电密码共用）
 */

public interface IYzmView extends BaseView {
    void showImgYzm(ImgYzmBean imgYzmBean);

    void getSmSuccess();
}
