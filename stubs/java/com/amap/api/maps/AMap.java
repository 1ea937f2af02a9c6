// Stand-in for the AMap SDK's com.amap.api.maps.AMap (the map controller). The real map draws
// through native libraries; this one keeps the markers and camera moves it is given.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private OnMarkerClickListener onMarkerClickListener;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers the map holds, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /** The camera looks at the middle of the last bounds it was fitted to (null target before). */
    public CameraPosition getCameraPosition() {
        LatLngBounds bounds = camera == null ? null : camera.getBounds();
        return new CameraPosition(bounds == null ? null : bounds.getCenter());
    }

    /** The last camera move given, or null. */
    public CameraUpdate getCameraUpdate() {
        return camera;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
