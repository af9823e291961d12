/*
 * Feedback contract. It first loads the feedback types, then submits the content under one of
 * them.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.SuggestionBean;

import java.util.List;

/**
 * @desc: 意见反馈
 */

public interface ISuggestionContract {
    interface ISuggestionView extends BaseView {
        /**
         * Receives the types that getSuggestions loaded.
         */
        void showSuggestion(List<SuggestionBean> suggestions);

        // 提交成功
        void successFeed();
    }

    abstract class ISuggestionPresenter extends BasePresenter<ISuggestionView> {
        // 反馈类型列表
        public abstract void getSuggestions(int type);

        /**
         * typeId should come from a SuggestionBean shown by showSuggestion.
         */
        public abstract void feedSuggestion(String typeId, String content);
    }
}
