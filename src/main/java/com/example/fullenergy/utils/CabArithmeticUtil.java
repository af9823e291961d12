/*
 * Filters a cabinet recommendation response down to the entries with flag 1, orders them by
 * distance and keeps the first three for route calculation.
 */
package com.example.fullenergy.utils;

import com.example.fullenergy.bean.RecCabResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 智能推荐：挑出参与路线计算的电柜
 */
public class CabArithmeticUtil {
    /**
     * The upper bound on returned cabinets; fewer come back when fewer qualify.
     */
    private static final int MAX = 3;

    /**
     * The online cabinets of the answer, nearest first, at most 3; null when there is none.
     */
    public List<RecCabResponse.ResultBean> getResult(RecCabResponse response) {
        if (response == null || response.getLists() == null) return null;
        List<RecCabResponse.ResultBean> online = new ArrayList<>();
        for (RecCabResponse.ResultBean bean : response.getLists()) {
            if (bean != null && bean.getFlag() == 1) online.add(bean);
        }
        if (online.isEmpty()) return null;
        // 稳定排序：距离相同时保持服务器的顺序
        Collections.sort(online, new Comparator<RecCabResponse.ResultBean>() {
            @Override
            public int compare(RecCabResponse.ResultBean a, RecCabResponse.ResultBean b) {
                // Example: flagged distances 2.5, 0.8, 1.2, 0.8 sort to 0.8, 0.8, 1.2, 2.5, with
                // the two 0.8 entries in server order, and the result keeps 0.8, 0.8, 1.2.
                return Double.compare(a.getDistance(), b.getDistance());
            }
        });
        // Copying the sublist gives the caller an independent list rather than a view into the
        // sorted one.
        return new ArrayList<>(online.subList(0, Math.min(MAX, online.size())));
    }
}
