// Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings): only stores the settings.
package com.amap.api.maps;

public class UiSettings {
    /**
     * Only stored here; AMap applies each setting to the map's controls and gestures.
     */
    private boolean myLocationButton, zoomControls, tiltGestures, rotateGestures, scaleByMapCenter;
    private int logoBottomMargin;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        scaleByMapCenter = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
