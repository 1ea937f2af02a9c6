package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.R;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.route.RoutePlanActivity;
import anda.travel.driver.util.Navigate;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest extends OrderBaseTest {

    private static RoutePlanActivity open(String tripUuid) {
        Navigate.startRoutePlan(host(), tripUuid);
        RoutePlanActivity activity = openStarted(RoutePlanActivity.class);
        waitFor(() -> map(activity).getCameraUpdate() != null);
        return activity;
    }

    private static AMap map(RoutePlanActivity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private static void assertPoint(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    @Test
    public void markersAtPickupsCameraOnMirroredBoundsAndMarkerNavigates() {
        login().saveLatLng(new LatLng(30.25, 120.17));
        RoutePlanActivity activity = open("trip-2");
        AMap map = map(activity);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(3, markers.size());
        assertPoint(30.25, 120.17, markers.get(0).getPosition());
        assertEquals("陈女士", markers.get(1).getTitle());
        assertEquals("黄龙体育中心", markers.get(1).getSnippet());
        assertPoint(30.2680, 120.1400, markers.get(1).getPosition());
        assertPoint(30.2440, 120.1820, markers.get(2).getPosition());

        // Pickups (30.268, 120.140) and (30.244, 120.182) mirrored through the start.
        LatLngBounds bounds = map.getCameraUpdate().getBounds();
        assertPoint(30.232, 120.140, bounds.southwest);
        assertPoint(30.268, 120.200, bounds.northeast);
        assertPoint(30.25, 120.17, map.getCameraPosition().target);

        // The driver pans away; the location button fits the route again.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(1, 1), new LatLng(2, 2)), 0));
        activity.findViewById(R.id.iv_location).performClick();
        assertPoint(30.25, 120.17, map.getCameraPosition().target);

        AmapNaviParams before = AmapNaviPage.getInstance().getLastParams();
        map.getOnMarkerClickListener().onMarkerClick(markers.get(2));
        assertEquals("确认去接/送周先生？", dialogTitle());
        confirmDialog();
        AmapNaviParams params = AmapNaviPage.getInstance().getLastParams();
        assertNotSame(before, params);
        assertEquals("城站火车站", params.getEnd().getName());
        assertPoint(30.2440, 120.1820, params.getEnd().getCoordinate());
    }

    @Test
    public void underWayTheMarkersAreDropOffs() {
        UserRepository repo = login();
        repo.saveLatLng(new LatLng(30.0, 121.0));
        // The last passenger waiting boards, so trip-1 is under way.
        repo.confirmPassGotOn("pass-1", "trip-1", "3").toBlocking().first();
        AMap map = map(open("trip-1"));
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals("王女士", markers.get(1).getTitle());
        assertEquals("宁波南站", markers.get(1).getSnippet());
        assertPoint(29.8600, 121.5450, markers.get(1).getPosition());
        assertPoint(30.0, 121.0, map.getCameraPosition().target);
    }
}
