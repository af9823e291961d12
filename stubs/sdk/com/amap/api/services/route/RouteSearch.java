// Stand-in for the AMap search SDK (com.amap.api.services.route.RouteSearch): offline ride routing. A route is
// the straight line from start to target with its great-circle length and the time at 15 km/h. Computed on a
// background thread, delivered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    private static final double RIDE_SPEED_MPS = 15000.0 / 3600;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        /** mode is accepted and ignored. */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        new Thread(() -> {
            LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
            float distance = (float) haversine(from, to);
            // The duration is the straight-line length divided by 15 km/h, so 1500 m gives 360 s;
            // AMap's duration follows the road route.
            RidePath path = new RidePath(distance, Math.round(distance / RIDE_SPEED_MPS),
                    Collections.singletonList(new RideStep(Arrays.asList(from, to))));
            final RideRouteResult result = new RideRouteResult(Collections.singletonList(path), from, to);
            main.post(() -> {
                // The error code passed here is always success, while AMap reports a failure code
                // when no route is found or the request fails.
                if (listener != null) listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            });
        }).start();
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
