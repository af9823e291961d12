/*
 * Builds a riding-route overlay for an AMap. The constructor flattens every step's polyline points
 * into one LatLng list, and nothing is drawn until addToMap adds a green line plus start and end
 * markers. removeFromMap removes those objects and nulls the handles. zoomToSpan moves the camera
 * so the endpoints and all path points fit, independent of whether the overlay is drawn.
 */
package com.example.fullenergy.amp;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.example.fullenergy.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层: 一条路线折线加起点、终点标记
 */
public class RideRouteOverlay {
    private final Context context;
    private final AMap aMap;
    /**
     * Route points in step order. The constructor guarantees at least two.
     */
    private final List<LatLng> points = new ArrayList<>();
    private final LatLng startPoint;
    private final LatLng endPoint;
    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * start and end must not be null, because toLatLng reads their coordinates directly.
     */
    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        if (path != null && path.getSteps() != null) {
            for (RideStep step : path.getSteps()) {
                // Steps without a polyline are skipped. Points from the remaining steps are
                // appended in order.
                if (step.getPolyline() == null) continue;
                for (LatLonPoint p : step.getPolyline()) {
                    points.add(toLatLng(p));
                }
            }
        }
        // 路线没有分段坐标时直接连接起点和终点
        if (points.isEmpty()) {
            // For example, a null path or one whose steps have no points gives a two-point
            // straight line.
            points.add(startPoint);
            points.add(endPoint);
        }
    }

    public void addToMap() {
        // The line width is 5 passed through ScreenUtil.dip2px. The handles are kept so
        // removeFromMap can remove exactly these objects.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points)
                .width(ScreenUtil.dip2px(context, 5f)).color(Color.parseColor("#00BE83")));
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker()));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker()));
    }

    public void removeFromMap() {
        // Each handle is checked, so calling this before addToMap, or twice, does nothing extra.
        if (polyline != null) polyline.remove();
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        polyline = null;
        startMarker = null;
        endMarker = null;
    }

    /**
     * 移动镜头, 使整条路线可见
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The endpoints are included as well as the path points, so both markers are framed even
        // when the path does not reach them.
        builder.include(startPoint).include(endPoint);
        for (LatLng p : points) {
            builder.include(p);
        }
        // moveCamera jumps without animation. The padding is 50 passed through dip2px.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenUtil.dip2px(context, 50f)));
    }

    /**
     * Only swaps the search type for the map type; latitude and longitude keep their order.
     */
    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
