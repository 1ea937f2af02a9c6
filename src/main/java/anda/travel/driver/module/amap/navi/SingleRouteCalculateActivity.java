/*
 * Hands a start point and an end point from the intent to the AMap driving navigation route page,
 * with no waypoints, then finishes immediately. The display options match MultiPointNaviActivity:
 * white theme, cross images and an exit-confirm dialog.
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

/**
 * 单点导航：把起点和终点交给高德导航页面，然后关闭
 */
public class SingleRouteCalculateActivity extends BaseActivity {

    public static void start(Context context, LatLng start, LatLng end) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("START", start);
        intent.putExtra("END", end);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LatLng start = getIntent().getParcelableExtra("START");
        LatLng end = getIntent().getParcelableExtra("END");

        // A null START extra gives a null start Poi. The waypoint argument here is null, not the
        // empty list that MultiPointNaviActivity passes.
        AmapNaviParams params = new AmapNaviParams(start == null ? null : new Poi("我的位置", start, ""),
                null, new Poi("终点", end, ""), AmapNaviType.DRIVER);
        params.setTheme(AmapNaviTheme.WHITE);
        params.setShowCrossImage(true);
        params.setShowExitNaviDialog(true);
        AmapNaviPage.getInstance().showRouteActivity(this, params, null);
        finish();
    }
}
