/*
 * Namespace for the card-pack list item. Counts and times in ListsBean stay strings as received,
 * so callers parse them themselves.
 */
package com.example.fullenergy.bean;

/**
 * 卡包：cardLists 回的是 ListsBean 列表。
 */
public class CardPackResponse {

    /**
     * 一张卡。type "1" 次卡（surplus_num 次），"2" 期限卡（到 ex_time），"3" 两者都有。
     */
    public static class ListsBean {
        private String card_name;
        private String type;
        /**
         * Meaningful only for types "1" and "3", which are the types that count uses.
         */
        private String surplus_num;
        private String bind_time;
        private String ex_time;

        public String getCard_name() {
            return card_name;
        }

        public String getType() {
            return type;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public String getBind_time() {
            return bind_time;
        }

        public String getEx_time() {
            return ex_time;
        }
    }
}
