/*
 * Shows the route plan for one trip on an AMap map view. onCreate binds the views, starts the map
 * view's lifecycle, injects the presenter and asks it to load the plan for the uuid from the
 * intent. The presenter answers through showRoute, which builds the marker overlay and frames the
 * route. The location button reframes the route once an overlay exists.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.module.order.route.dagger.DaggerRoutePlanComponent;
import anda.travel.driver.module.order.route.dagger.RoutePlanModule;
import anda.travel.view.HeadView;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

public class RoutePlanActivity extends BaseActivity implements RoutePlanContract.View {

    @Inject
    RoutePlanPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;

    private MarkerOverlay markerOverlay;
    private AMap map;
    private String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_route_plan);
        ButterKnife.bind(this);

        // The MapView needs each activity lifecycle call forwarded: onCreate here, and onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);

        DaggerRoutePlanComponent.builder().appComponent(getAppComponent()).routePlanModule(new RoutePlanModule(this)).build().inject(this);

        uuid = getIntent().getStringExtra("uuid");
        // showRoute uses map, which initMap assigns right after this request.
        presenter.loadRoutePlan(uuid);

        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initMap() {
        // Keeps the first map instance, so repeated calls reuse it.
        if (map == null)
            map = mapView.getMap();
    }

    @Override
    public void showRoute(LatLng point, CityTripDetailEntity tripDetail) {
        // Replaces the overlay reference; the location button reframes this latest overlay.
        markerOverlay = new MarkerOverlay(map, point, tripDetail);
        markerOverlay.showMarkers(RoutePlanActivity.this);
        markerOverlay.showRoute();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick(R.id.iv_location)
    public void onViewClicked() {
        // 路线数据尚未加载时不处理
        if (markerOverlay != null) {
            markerOverlay.showRoute();
        }
    }
}
