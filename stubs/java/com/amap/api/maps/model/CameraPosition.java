// Stand-in for the AMap SDK's com.amap.api.maps.model.CameraPosition: where the map looks.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
