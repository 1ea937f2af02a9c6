// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptorFactory (makes marker icons).
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Only stores the id; AMap decodes the drawable into a bitmap.
        return new BitmapDescriptor(resourceId, null, -1f);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view, -1f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, null, hue);
    }
}
