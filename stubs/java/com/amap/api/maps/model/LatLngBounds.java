// Stand-in for the AMap SDK's com.amap.api.maps.model.LatLngBounds: the smallest rectangle holding
// every point given to its Builder. A Builder given no point builds bounds with null corners.
package com.amap.api.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest != null && point != null
                && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    /** The middle of the rectangle, or null for empty bounds. */
    public LatLng getCenter() {
        if (southwest == null) return null;
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }

    @Override
    public String toString() {
        return "southwest=" + southwest + ", northeast=" + northeast;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            if (point == null) return this;
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (south > north) return new LatLngBounds(null, null);
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
