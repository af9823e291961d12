// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker on the map, holding its own
// copy of the options it was added with; remove() takes it off the map's list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private boolean infoWindowEnable = true, infoWindowShown;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options.copy();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) infoWindowShown = false;
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        owner.remove(this);
        infoWindowShown = false;
    }
}
