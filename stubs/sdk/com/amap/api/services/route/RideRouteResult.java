// Stand-in for the AMap search SDK (com.amap.api.services.route.RideRouteResult): the ride paths plus start and target.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideRouteResult {
    private final List<RidePath> paths;
    private final LatLonPoint startPos, targetPos;

    public RideRouteResult(List<RidePath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
        this.paths = paths;
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<RidePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
