// Stand-in for the AMap SDK's com.amap.api.maps.model.Marker: a marker the map holds, made from
// its MarkerOptions.
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final boolean infoWindowEnable;
    private boolean visible = true;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.infoWindowEnable = options.infoWindowEnable;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /**
     * In this stub setVisible only stores the flag, because the map draws nothing; in the AMap SDK
     * it also shows or hides the marker's drawn icon.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
