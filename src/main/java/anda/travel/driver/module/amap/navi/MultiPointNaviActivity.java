/*
 * Starts the AMap driving navigation route page with a start point, a list of waypoints and an end
 * point taken from the intent. It then finishes at once, so the activity never shows a screen of
 * its own. Waypoints arrive as NaviLatLng and are converted to Poi objects, and a missing start is
 * passed on as null.
 */
package anda.travel.driver.module.amap.navi;

import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 多点导航：把起点、途经点和终点交给高德导航页面，然后关闭
 */
public class MultiPointNaviActivity extends BaseActivity {

    public static void start(Context context, LatLng start, ArrayList<NaviLatLng> wayPoints, LatLng end) {
        Intent intent = new Intent(context, MultiPointNaviActivity.class);
        intent.putExtra("START", start);
        intent.putParcelableArrayListExtra("WAY_POINTS", wayPoints);
        intent.putExtra("END", end);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LatLng start = intent.getParcelableExtra("START");
        LatLng end = intent.getParcelableExtra("END");
        ArrayList<NaviLatLng> points = intent.getParcelableArrayListExtra("WAY_POINTS");

        // Each NaviLatLng is copied into a map LatLng because AmapNaviParams takes Poi waypoints.
        // A null extra list gives an empty waypoint list, not null.
        List<Poi> wayPoints = new ArrayList<>();
        if (points != null) {
            for (NaviLatLng point : points) {
                wayPoints.add(new Poi("途经点", new LatLng(point.getLatitude(), point.getLongitude()), ""));
            }
        }
        // A null START extra becomes a null start Poi. The end Poi is built from whatever the END
        // extra held.
        AmapNaviParams params = new AmapNaviParams(start == null ? null : new Poi("我的位置", start, ""),
                wayPoints, new Poi("终点", end, ""), AmapNaviType.DRIVER);
        params.setTheme(AmapNaviTheme.WHITE);
        params.setShowCrossImage(true);
        params.setShowExitNaviDialog(true);
        // finish() follows straight away, so this activity only relays parameters and AmapNaviPage
        // shows the route page.
        AmapNaviPage.getInstance().showRouteActivity(this, params, null);
        finish();
    }
}
