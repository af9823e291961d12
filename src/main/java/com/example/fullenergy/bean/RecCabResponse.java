/*
 * Wraps the recommended-cabinet list. ResultBean here is the nested class, which is separate from
 * the generic ResultBean in the same package, so imports must name the intended one.
 */
package com.example.fullenergy.bean;

import java.util.List;

/**
 * @desc: 智能推荐的附近电柜，服务器按距离由近到远排列
 */
public class RecCabResponse {
    private List<ResultBean> lists;

    public List<ResultBean> getLists() {
        return lists;
    }

    public void setLists(List<ResultBean> lists) {
        this.lists = lists;
    }

    public static class ResultBean {
        private String id;
        private int flag; // 1 在线
        private String jing;
        private String wei;
        /**
         * In meters; for example, 1500.0 is 1.5 km.
         */
        private double distance; // 到查询点的距离，米

        public String getId() {
            return id;
        }

        public int getFlag() {
            return flag;
        }

        public String getJing() {
            return jing;
        }

        public String getWei() {
            return wei;
        }

        public double getDistance() {
            return distance;
        }
    }
}
