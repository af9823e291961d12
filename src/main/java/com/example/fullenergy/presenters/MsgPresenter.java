package com.example.fullenergy.presenters;

import com.example.fullenergy.contracts.IMsgContract;

/**
 * 消息中心: 没有请求, 数据由 ActivityFragment / MsgFragment 各自加载
 */
public class MsgPresenter extends IMsgContract.IMsgPresenter {
}
