// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a camera change that AMap applies at once.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;     // null: keep
    private final float zoom;        // NaN: keep
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition cur, int widthPx, int heightPx) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target != null ? target : cur.target, Float.isNaN(zoom) ? cur.zoom : zoom);
        }
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        // Latitude span is taken linearly here, with no Mercator stretch, so the fitted zoom only
        // approximates AMap's.
        double fit = Math.min(zoomFor(widthPx, ne.longitude - sw.longitude), zoomFor(heightPx, ne.latitude - sw.latitude));
        return CameraPosition.fromLatLngZoom(centre, (float) Math.max(3, Math.min(20, fit)));
    }

    private double zoomFor(int px, double spanDeg) {
        double avail = Math.max(px - 2 * padding, 256);
        return Math.log(avail * 360 / (256 * spanDeg)) / Math.log(2);
    }
}
