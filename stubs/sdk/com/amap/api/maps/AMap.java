// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): keeps the camera, markers, polylines and
// listeners in memory; moves apply at once, animated ones on a later main-loop turn; my-location
// comes from Android's LocationManager.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Context context;
    private final View view; // null when built without a MapView
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.904, 116.407), 10);
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener myLocationListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraListener;
    private Location myLocation;
    private LocationListener locationListener;

    public AMap(Context context) {
        this(context, null);
    }

    AMap(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** As the SDK does, the move and its end are reported after the caller has gone on. */
    public void animateCamera(CameraUpdate update) {
        main.post(() -> moveCamera(update));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Returns every added marker wherever the camera points, while the AMap SDK returns only the
     * markers within the visible screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * The style is only stored: this stub draws no location marker, while the SDK shows the user's
     * position in this style.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Only stored; with no tiles drawn the custom style has no effect, unlike in the SDK.
     */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListener = l;
    }

    /** Calls onMapLoaded once, after the map view is attached (or on the next main-loop turn without a view). */
    public void setOnMapLoadedListener(final OnMapLoadedListener l) {
        if (l == null) return;
        Runnable r = l::onMapLoaded;
        if (view != null) view.post(r);
        else main.post(r);
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationEnabled(boolean enabled) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        if (!enabled) {
            if (locationListener != null) lm.removeUpdates(locationListener);
            locationListener = null;
            return;
        }
        if (locationListener != null) return;
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Location last = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!lm.getAllProviders().contains(p)) continue;
            try {
                lm.requestLocationUpdates(p, 1000L, 0f, locationListener, Looper.getMainLooper());
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            } catch (SecurityException e) {
                // no location permission: no fix from this provider
            }
        }
        if (last != null) {
            final Location fix = last;
            main.post(() -> {
                if (myLocation == null) onLocation(fix);
            });
        }
    }

    /** MapView.onDestroy: no more fixes, and no animated move still to report. */
    void destroy() {
        setMyLocationEnabled(false);
        main.removeCallbacksAndMessages(null);
    }

    private void onLocation(Location location) {
        myLocation = location;
        if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
    }

    /** A tap at (dx, dy) pixels from the view centre. */
    void tap(float dx, float dy) {
        if (mapClickListener == null) return;
        LatLng t = camera.target;
        double degPerPx = 360.0 / (256 * Math.pow(2, camera.zoom));
        mapClickListener.onMapClick(new LatLng(
                t.latitude - dy * degPerPx * Math.cos(Math.toRadians(t.latitude)), t.longitude + dx * degPerPx));
    }
}
