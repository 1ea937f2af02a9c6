/*
 * Handles marker clicks on the route map. A click on a titled marker opens a confirmation dialog,
 * and confirming starts AMap's driving navigation page toward that marker's position, with its
 * snippet as the destination name. It can also supply an info-window view with the marker title,
 * built from the same layout the overlay uses for marker icons.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;

/**
 * marker 点击的监听和信息窗的适配
 */
public class MyMarkerInfoAdapter implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {

    private LatLng startPoint;
    private Context context;

    public MyMarkerInfoAdapter(Context context, LatLng startPoint) {
        this.context = context;
        this.startPoint = startPoint;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.item_marker_info, null);
        TextView tvName = (TextView) markerView.findViewById(R.id.tv_passenger_name);
        tvName.setText(marker.getTitle());
        return markerView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a full view, so this content hook returns null.
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker with an empty or no title (the start, or one added via addPoint) gets no dialog.
        if (TextUtils.isEmpty(marker.getTitle())) {
            return false;
        }
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setConfirmText("确认")
                .setTitleText("确认去接/送" + marker.getTitle() + "？")
                .setConfirmClickListener((sDialog) -> {
                    onConfirm(marker, sDialog);
                })
                .setCancelText("取消")
                .show();
        // Returning false lets the map also run its default click handling for the marker.
        return false;
    }

    /**
     * Navigation is started before the dialog is dismissed.
     */
    private void onConfirm(Marker marker, SweetAlertDialog sDialog) {
        startNavigation(marker.getPosition(), marker.getSnippet());
        sDialog.dismissWithAnimation();
    }

    /**
     * 启动高德导航组件
     */
    private void startNavigation(LatLng latLng, String address) {
        // Start and waypoints are null; only the destination Poi is passed, built from the snippet
        // and position with an empty id.
        AmapNaviParams params = new AmapNaviParams(null,
                null,
                new Poi(address, latLng, ""),
                AmapNaviType.DRIVER);
        // 设置导航主题，这里是亮色主题
        params.setTheme(AmapNaviTheme.WHITE);
        // 设置导航是否显示路口放大图，这里显示
        params.setShowCrossImage(true);
        // Asks for a confirmation dialog when the driver leaves navigation.
        params.setShowExitNaviDialog(true);

        // 启动导航组件
        AmapNaviPage.getInstance().showRouteActivity(context, params, null);
    }
}
