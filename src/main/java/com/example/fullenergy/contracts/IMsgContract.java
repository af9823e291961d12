/*
 * Empty contract: neither the view nor the presenter declares anything, so the host screen makes
 * no requests of its own.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 消息中心 (两个标签页由各自的 fragment 加载数据)
 */

public interface IMsgContract {
    interface IMsgView extends BaseView {
    }

    abstract class IMsgPresenter extends BasePresenter<IMsgView> {
    }
}
