// Stand-in for the AMap search SDK (com.amap.api.services.route.RideStep): one leg of a ride path as a point list.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideStep {
    private final List<LatLonPoint> polyline;

    public RideStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
