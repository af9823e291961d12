// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): fluent my-location settings, only stored.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;

    private BitmapDescriptor icon;
    private float strokeWidth;
    /**
     * The type defaults to FOLLOW_NO_CENTER here, while AMap's default is
     * LOCATION_TYPE_LOCATION_ROTATE.
     */
    private int strokeColor, radiusFillColor, type = LOCATION_TYPE_FOLLOW_NO_CENTER;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
