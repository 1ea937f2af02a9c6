/*
 * Tests the order detail and route plan screens, each started through Navigate from a bare host
 * activity against the seeded server. The detail tests slide to depart, then confirm boarding and
 * arrival through dialogs and check that the server's trip and passenger statuses follow. Other
 * tests cover refusals when off duty or when data is missing, and the targets handed to
 * AmapNaviPage for phone and navigation actions. The route plan tests read the AMap markers,
 * camera bounds and marker clicks. The driver's coordinates come from the LatLng saved in the user
 * repository, which a test either sets or leaves unset on purpose.
 */
package anda.travel.driver.order;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.amap.api.maps.*;
import com.amap.api.maps.model.*;
import com.amap.api.navi.AmapNaviPage;
import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.route.RoutePlanActivity;
import anda.travel.driver.module.order.trip.OrderDetailActivity;
import anda.travel.driver.util.Navigate;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrderBaseTest {

    /**
     * Waits for both the route plan label and the first passenger row, so the trip has loaded
     * before any reads.
     */
    private static OrderDetailActivity open(String tripUuid) {
        Navigate.startOrderDetail(host(), tripUuid);
        OrderDetailActivity activity = openStarted(OrderDetailActivity.class);
        waitFor(() -> findText(activity, "导航推荐") != null && row(activity, 0) != null);
        return activity;
    }

    private static View row(OrderDetailActivity activity, int i) {
        // getChildAt covers only laid-out children, so i is a position on screen and the result is
        // null when no such child exists.
        return ((RecyclerView) activity.findViewById(R.id.rv_passenger)).getChildAt(i);
    }

    private static void clickRow(OrderDetailActivity activity, int i, int id) {
        click(row(activity, i).findViewById(id));
    }

    private static String operation(OrderDetailActivity activity) {
        // Reads the operation button of the first passenger row only.
        return text(row(activity, 0), R.id.tv_passenger_operation);
    }

    private static void slide(OrderDetailActivity activity) {
        View slide = activity.findViewById(R.id.slide_view);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // obtain takes downTime, eventTime, action, x, y and metaState: down at x 5, then move
            // and up at the slider's full width, a drag across the whole slider with every event
            // at time 0.
            slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], i == 0 ? 5 : slide.getWidth(), 5, 0));
        }
        idle();
    }

    private static void assertTarget(String name, double lat, double lng) {
        // getLastParams holds the most recent navigation request; its end point's name and
        // coordinates are checked.
        Poi end = AmapNaviPage.getInstance().getLastParams().getEnd();
        assertEquals(name, end.getName());
        assertPoint(lat, lng, end.getCoordinate());
    }

    @Test
    public void driverDepartsThenConfirmsBoardingAndArrival() {
        // Saving the duty flag as on lets the slide start the trip; the off-duty test leaves it
        // unset and is refused.
        login().saveDutyStatus(true);
        OrderDetailActivity a = open("trip-2");
        View header = a.findViewById(R.id.recycler_view);
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date()), text(header, R.id.tv_date));
        assertEquals("杭州-宁波", text(header, R.id.tv_start) + "-" + text(header, R.id.tv_end));
        assertEquals("14:00 - 15:00", text(header, R.id.tv_start_time));
        assertEquals("120.00", text(header, R.id.tv_account));
        assertEquals("2", text(header, R.id.tv_passenger_num));

        slide(a);
        await("确认上车", () -> operation(a));
        // The slide moves the trip to status 2 on the server; passenger pass-4 then goes to 3 on
        // boarding and 4 on arrival.
        assertEquals("2", serverStatus("trip-2"));

        clickRow(a, 0, R.id.tv_passenger_operation);
        confirmDialog();
        await("确认到达", () -> operation(a));
        assertEquals("3", serverStatus("pass-4"));

        clickRow(a, 0, R.id.tv_passenger_operation);
        confirmDialog();
        await("乘客已送达", () -> operation(a));
        assertEquals("4", serverStatus("pass-4"));
    }

    @Test
    public void offDutyDepartureAndEarlyConfirmationsAreRefused() {
        login();
        OrderDetailActivity a = open("trip-2");
        slide(a);
        // After the refused departure the slide layout stays visible.
        assertEquals("请先出车后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_slide).getVisibility());

        clickRow(a, 0, R.id.tv_passenger_operation);
        assertEquals("请先出发去接乘客", ShadowToast.getTextOfLatestToast());
        // A second detail screen is opened for trip-0 only to read its passenger hint.
        assertEquals("乘客已包车", text(open("trip-0").findViewById(R.id.recycler_view), R.id.tv_num_hint));
    }

    @Test
    public void phoneNavigationRoutePlanAndRefresh() {
        UserRepository repo = login();
        OrderDetailActivity a = open("trip-1");

        // No location has been saved yet, so the first navigation attempt is refused with a toast.
        clickRow(a, 0, R.id.tv_navigate);
        confirmDialog();
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());

        repo.saveLatLng(new LatLng(30.25, 120.17));
        clickRow(a, 0, R.id.tv_navigate);
        confirmDialog();
        assertTarget("西湖文化广场", 30.2775, 120.1650);

        clickRow(a, 1, R.id.tv_navigate);
        assertEquals("去送李先生", dialogTitle());
        confirmDialog();
        assertTarget("宁波天一广场", 29.8700, 121.5550);

        clickRow(a, 1, R.id.iv_phone);
        confirmDialog();
        assertEquals("tel:13900000002", nextStarted().getDataString());

        // A row reused for the waiting passenger gets its buttons back.
        RecyclerView passengers = a.findViewById(R.id.rv_passenger);
        // Rows 1 and 2 are rebound with position 0's data, checking that each reused row gets the
        // pickup label and an enabled operation button.
        for (int i = 1; i < 3; i++) {
            RecyclerView.ViewHolder reused = passengers.getChildViewHolder(row(a, i));
            passengers.getAdapter().onBindViewHolder(reused, 0);
            assertEquals("去接乘客", text(reused.itemView, R.id.tv_navigate));
            assertTrue(reused.itemView.findViewById(R.id.tv_passenger_operation).isEnabled());
        }

        // Boarded elsewhere: a pull to refresh shows it, and the route plan marks drop-offs.
        repo.confirmPassGotOn("pass-1", "trip-1", "3").toBlocking().first();
        a.onRefresh();
        await("确认到达", () -> operation(a));
        click(findText(a, "导航推荐"));
        // Once a passenger has boarded, the route plan marks the drop-off; marker 1 is checked for
        // its snippet and position.
        List<Marker> markers = map(openRoute()).getMapScreenMarkers();
        assertEquals("宁波南站", markers.get(1).getSnippet());
        assertPoint(29.8600, 121.5450, markers.get(1).getPosition());
    }

    @Test
    public void routePlanAndNavigationNeedTheirData() throws Exception {
        restartServer(seed -> {
            // The seed edits address trips by their position in the array, so they depend on the
            // seed's order.
            seed.getAsJsonArray("trips").get(1).getAsJsonObject().add("passengers", new JsonArray());
            seed.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("passengers")
                    .get(0).getAsJsonObject().remove("aboardLatitude");
        });
        login().saveLatLng(new LatLng(30.25, 120.17));
        click(findText(open("trip-2"), "导航推荐"));
        assertEquals("您还没有匹配到乘客", ShadowToast.getTextOfLatestToast());

        clickRow(open("trip-1"), 0, R.id.tv_navigate);
        confirmDialog();
        assertEquals("未获取到导航目的地坐标", ShadowToast.getTextOfLatestToast());

        // An unknown trip uuid still opens RoutePlanActivity, which reports the missing trip by
        // toast.
        Navigate.startRoutePlan(host(), "trip-9");
        openStarted(RoutePlanActivity.class);
        await("行程不存在", ShadowToast::getTextOfLatestToast);
    }

    private static RoutePlanActivity openRoute() {
        RoutePlanActivity activity = openStarted(RoutePlanActivity.class);
        // Waits until the map has a camera update, since the bounds and marker checks read it.
        waitFor(() -> map(activity).getCameraUpdate() != null);
        return activity;
    }

    private static AMap map(RoutePlanActivity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private static void assertPoint(double lat, double lng, LatLng point) {
        // A delta of 1e-9 lets the doubles differ only by rounding.
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    @Test
    public void markersAtPickupsCameraOnMirroredBoundsAndMarkerNavigates() {
        login().saveLatLng(new LatLng(30.25, 120.17));
        Navigate.startRoutePlan(host(), "trip-2");
        RoutePlanActivity activity = openRoute();
        AMap map = map(activity);
        List<Marker> markers = map.getMapScreenMarkers();
        // Three markers: the start plus two pickups.
        assertEquals(3, markers.size());
        // The listener returns false for the start marker, so it does not consume that click.
        assertFalse(map.getOnMarkerClickListener().onMarkerClick(markers.get(0)));   // the start
        // Mirroring this pickup through the start at the saved 30.25, 120.17 gives 2×30.25−30.268
        // = 30.232 and 2×120.17−120.140 = 120.200, so the bounds' north-east corner takes latitude
        // 30.268 from the pickup and longitude 120.200 from its mirror.
        assertPoint(30.2680, 120.1400, markers.get(1).getPosition());

        // The pickups mirrored through the start.
        assertPoint(30.268, 120.200, map.getCameraUpdate().getBounds().northeast);

        // The driver pans away; the location button fits the route again.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(1, 1), new LatLng(2, 2)), 0));
        click(activity.findViewById(R.id.iv_location));
        // After the button the camera is centred on the saved driver location.
        assertPoint(30.25, 120.17, map.getCameraPosition().target);

        // A pickup marker click asks for confirmation before navigation; confirming sends that
        // passenger's point to AmapNaviPage.
        map.getOnMarkerClickListener().onMarkerClick(markers.get(2));
        assertEquals("确认去接/送周先生？", dialogTitle());
        confirmDialog();
        assertTarget("城站火车站", 30.2440, 120.1820);
    }
}
