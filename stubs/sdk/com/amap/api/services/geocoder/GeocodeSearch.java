// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): offline reverse geocoding.
// The answer is the nearest of a few city centres shipped below (a district adcode) and one POI that
// describes the query point. Computed on a background thread, delivered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    // name, longitude, latitude, district adcode
    private static final Object[][] CITIES = {
            {"北京", 116.407, 39.904, "110101"},
            {"上海", 121.473, 31.230, "310101"},
            {"广州", 113.264, 23.129, "440103"},
            {"深圳", 114.057, 22.543, "440304"},
            {"杭州", 120.155, 30.274, "330102"},
            {"成都", 104.066, 30.572, "510104"},
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(() -> {
            final RegeocodeResult result = regeocode(query);
            main.post(() -> {
                // The error code passed here is always success, while AMap's service passes a
                // failure code when the lookup fails.
                if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            });
        }).start();
    }

    /**
     * Any point gets the adcode of the nearest listed city, while AMap gives the district that
     * contains the point.
     */
    private static RegeocodeResult regeocode(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        Object[] best = null;
        double bestD = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double dLng = ((Double) c[1] - p.getLongitude()) * Math.cos(Math.toRadians(p.getLatitude()));
            double dLat = (Double) c[2] - p.getLatitude();
            double d = dLng * dLng + dLat * dLat;
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        String title = String.format(Locale.US, "%s 附近 (%.6f,%.6f)", best[0], p.getLatitude(), p.getLongitude());
        return new RegeocodeResult(query,
                new RegeocodeAddress((String) best[3], Collections.singletonList(new PoiItem(title))));
    }
}
