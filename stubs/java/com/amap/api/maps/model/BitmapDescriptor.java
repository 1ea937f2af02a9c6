// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: a marker icon. It keeps
// what it was made from (a drawable id, a view, or a default marker hue) instead of a bitmap.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;
    private final float hue;

    BitmapDescriptor(int resourceId, View view, float hue) {
        this.resourceId = resourceId;
        this.view = view;
        this.hue = hue;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public float getHue() {
        return hue;
    }
}
