package com.example.fullenergy.eventbus;

/**
 * 实名认证提交完成，首页刷新用户状态
 */
public class VerifyFinish {
}
