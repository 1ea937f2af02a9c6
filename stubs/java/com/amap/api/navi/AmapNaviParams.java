// Stand-in for the AMap navigation SDK's com.amap.api.navi.AmapNaviParams: the route asked of the
// navigation page (start, way points, end, travel type) and its display options.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> wayPoints;
    private final Poi end;
    private final AmapNaviType naviType;
    private AmapNaviTheme theme = AmapNaviTheme.BLUE;
    private boolean showCrossImage = true;
    private boolean showExitNaviDialog = true;

    /** A null start means the current position; wayPoints may be null. */
    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.wayPoints = wayPoints;
        this.end = end;
        this.naviType = naviType;
    }

    public AmapNaviParams setTheme(AmapNaviTheme theme) {
        this.theme = theme;
        return this;
    }

    public AmapNaviParams setShowCrossImage(boolean show) {
        this.showCrossImage = show;
        return this;
    }

    public AmapNaviParams setShowExitNaviDialog(boolean show) {
        this.showExitNaviDialog = show;
        return this;
    }

    public Poi getStart() {
        return start;
    }

    public List<Poi> getWayPoints() {
        return wayPoints;
    }

    public Poi getEnd() {
        return end;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }

    public AmapNaviTheme getTheme() {
        return theme;
    }

    public boolean isShowCrossImage() {
        return showCrossImage;
    }

    public boolean isShowExitNaviDialog() {
        return showExitNaviDialog;
    }
}
