// Stand-in for the AMap navigation SDK's com.amap.api.navi.AmapNaviPage, which opens the SDK's own
// navigation screen. Here no screen opens: the page records the route it was asked for.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** callback stands for the SDK's INaviInfoCallback; the app always passes null. */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        lastParams = params;
    }

    /** The route of the last showRouteActivity call, or null. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
