/*
 * Puts a trip's start point and its passengers on an AMap map and moves the camera to frame them.
 * The constructor picks each passenger's pickup or drop-off point according to the trip status,
 * filling points, titles and snippets as parallel lists, then adds the start marker. showMarkers
 * adds one labelled marker per passenger, with the passenger's index as the marker object.
 * showRoute frames the passengers together with their mirror images around the start, while
 * showPassengers hides the start marker and frames the passengers alone.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityTripDetailEntity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定一个点，多个点做同坐标系对称移动
 */

public class MarkerOverlay {

    private Marker startMarker;
    /**
     * Filled together with titles and snippets by collectPassengerPoints, so index i in those
     * three lists refers to one passenger.
     */
    private List<LatLng> points;
    private List<String> titles;
    private List<String> snippets;
    private AMap map;
    private LatLng startPoint;
    private CityTripDetailEntity tripDetail;
    /**
     * Markers from showMarkers and addPoint, each carrying the index of its point as the marker
     * object.
     */
    private ArrayList<Marker> markers = new ArrayList<Marker>();

    public MarkerOverlay(AMap map, LatLng startPoint, CityTripDetailEntity tripDetail) {
        this.titles = new ArrayList<>();
        this.points = new ArrayList<>();
        this.snippets = new ArrayList<>();
        this.map = map;
        this.startPoint = startPoint;
        this.tripDetail = tripDetail;
        // Fills the lists that showMarkers and the framing methods read later.
        collectPassengerPoints(); // 获取行程乘客坐标
        addStartMarker(startPoint);
    }

    private void addStartMarker(LatLng point) {
        // Anchored at its centre, (0.5, 0.5), so the icon sits right on the coordinate.
        this.startMarker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_icon_start))
                .position(point));
    }

    private void collectPassengerPoints() {
        // 根据行程状态获取乘客point
        // 1.行程开始之前根据上车点显示
        // 2.行程开始之后根据下车点显示
        if (tripDetail.getDriverTiprStatus().equals("1") || tripDetail.getDriverTiprStatus().equals("2")) {
            for (int i = 0; i < tripDetail.getTripDetails().size(); i++) {
                // Coordinates arrive as strings and are parsed with Double.valueOf, which throws
                // on null or non-numeric text.
                LatLng point = new LatLng(Double.valueOf(tripDetail.getTripDetails().get(i).getAboardLatitude()), Double.valueOf(tripDetail.getTripDetails().get(i).getAboardLongitude()));
                this.points.add(point);
                this.titles.add(tripDetail.getTripDetails().get(i).getNickname());
                this.snippets.add(tripDetail.getTripDetails().get(i).getPassAboard());
            }
        } else if (tripDetail.getDriverTiprStatus().equals("3")) {
            for (int i = 0; i < tripDetail.getTripDetails().size(); i++) {
                LatLng point = new LatLng(Double.valueOf(tripDetail.getTripDetails().get(i).getDebusLatitude()), Double.valueOf(tripDetail.getTripDetails().get(i).getDebusLongitude()));
                this.points.add(point);
                this.titles.add(tripDetail.getTripDetails().get(i).getNickname());
                this.snippets.add(tripDetail.getTripDetails().get(i).getPassDebus());
            }
        }
    }

    /**
     * 添加并显示点
     */
    public void showMarkers(Context context) {
        try {
            // Only the adapter's click-listener role is registered here; info windows are disabled
            // on each marker below, so a click leads to the adapter's confirmation dialog.
            MyMarkerInfoAdapter markerInfoAdapter = new MyMarkerInfoAdapter(context, startPoint);
            map.setOnMarkerClickListener(markerInfoAdapter);
            Marker marker;
            for (int i = 0; i < points.size(); i++) {
                // The icon is rendered from an inflated layout that shows the passenger's name;
                // the title and snippet are kept for the click dialog and the navigation target.
                marker = map.addMarker(new MarkerOptions().position(points.get(i))
                        .title(titles.get(i))
                        .infoWindowEnable(false)
                        .snippet(snippets.get(i))
                        .icon(BitmapDescriptorFactory.fromView(createMarkerView(context, i))));
                marker.setObject(i);
                markers.add(marker);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private View createMarkerView(Context context, int position) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.item_marker_info, null);
        ImageView ivAvatar = (ImageView) markerView.findViewById(R.id.iv_avatar);
        TextView tvName = (TextView) markerView.findViewById(R.id.tv_passenger_name);
        tvName.setText(titles.get(position));
        return markerView;
    }

    /**
     * Returns early when there are no passengers or no map; otherwise it shows the start marker
     * and frames the mirrored bounds.
     */
    public void showRoute() {
        if (points == null || points.size() <= 0) {
            return;
        }
        if (map == null) {
            return;
        }
        startMarker.setVisible(true);

        LatLngBounds latLngBounds = this.mirroredBounds(startPoint, points);
        // 将地图显示在比较合适的位置
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
    }

    /**
     * 坐标系反转
     */
    private LatLngBounds mirroredBounds(LatLng startPoint, List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (startPoint != null) {
            double symmetricLatitude;
            double symmetricLongitude;
            LatLng temPoint;
            for (int i = 0; i < points.size(); i++) {
                temPoint = points.get(i);
                // Reflects each point through the start. With start (30.0, 120.0) and point (30.2,
                // 120.1), the mirror is (29.8, 119.9), so the bounds stretch equally on both sides
                // and the start stays centred. A null start adds no points to the builder.
                symmetricLatitude = startPoint.latitude * 2 - temPoint.latitude;
                symmetricLongitude = startPoint.longitude * 2 - temPoint.longitude;
                LatLng symmetricPoint = new LatLng(symmetricLatitude, symmetricLongitude);
                b.include(temPoint);
                b.include(symmetricPoint);
            }
        }
        return b.build();
    }

    public void showPassengers() {
        if (points == null || points.size() <= 0) {
            return;
        }
        if (map == null) {
            return;
        }
        // Hides the start marker so that only passengers are framed; showRoute makes it visible
        // again.
        startMarker.setVisible(false);

        LatLngBounds latLngBounds = this.pointsBounds(points);
        // 将地图显示在比较合适的位置
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
    }

    /**
     * 获取坐标的最大边界
     */
    private LatLngBounds pointsBounds(List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        LatLng temPoint;
        for (int i = 0; i < points.size(); i++) {
            temPoint = points.get(i);
            b.include(temPoint);
        }
        return b.build();
    }


    /**
     * 添加一个点并在地图上显示标记
     */
    public void addPoint(LatLng point) {
        // The new point is framed by later showRoute and showPassengers calls, but it gets no
        // title or snippet, so a click on it opens no dialog.
        points.add(point);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F)));

        marker.setObject(points.size() - 1);
        markers.add(marker);
    }

}
