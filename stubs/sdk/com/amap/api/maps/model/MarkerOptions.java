// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MarkerOptions): fluent marker settings.
package com.amap.api.maps.model;

public final class MarkerOptions {
    float anchorU = 0.5f, anchorV = 1f, zIndex;
    boolean draggable;
    private BitmapDescriptor icon;
    private LatLng position;
    private String title;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    MarkerOptions copy() {
        return new MarkerOptions().anchor(anchorU, anchorV).draggable(draggable).icon(icon)
                .position(position).zIndex(zIndex).title(title);
    }
}
