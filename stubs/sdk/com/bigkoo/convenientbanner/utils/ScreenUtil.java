// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.utils.ScreenUtil): dp to px.
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
