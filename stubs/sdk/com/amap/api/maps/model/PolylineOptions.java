// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.PolylineOptions): points, width and colour of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;

    public PolylineOptions add(LatLng... pts) {
        points.addAll(Arrays.asList(pts));
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> pts) {
        for (LatLng p : pts) points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
