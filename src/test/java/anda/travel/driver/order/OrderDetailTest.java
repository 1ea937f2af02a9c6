package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.route.RoutePlanActivity;
import anda.travel.driver.module.order.trip.OrderDetailActivity;
import anda.travel.driver.util.Navigate;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrderBaseTest {

    private static OrderDetailActivity open(String tripUuid) {
        Navigate.startOrderDetail(host(), tripUuid);
        OrderDetailActivity activity = openStarted(OrderDetailActivity.class);
        waitFor(() -> rows(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView rows(OrderDetailActivity activity) {
        return activity.findViewById(R.id.rv_passenger);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view id of passenger row i. */
    private static void clickRow(OrderDetailActivity activity, int i, int id) {
        rows(activity).getChildAt(i).findViewById(id).performClick();
        idle();
    }

    /** Drags the slider's thumb from its left end to its right end. */
    private static void slide(OrderDetailActivity activity) {
        View slide = activity.findViewById(R.id.slide_view);
        long t = SystemClock.uptimeMillis();
        int w = slide.getWidth();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, 5, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, 5, 0));
        idle();
    }

    @Test
    public void driverDepartsThenConfirmsBoardingAndArrival() {
        login().saveDutyStatus(true);
        OrderDetailActivity a = open("trip-2");
        View root = a.findViewById(R.id.recycler_view);
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date()), text(root, R.id.tv_date));
        assertEquals("杭州", text(root, R.id.tv_start));
        assertEquals("宁波", text(root, R.id.tv_end));
        assertEquals("14:00 - 15:00", text(root, R.id.tv_start_time));
        assertEquals("120.00", text(root, R.id.tv_account));
        assertEquals("2", text(root, R.id.tv_passenger_num));
        assertEquals(2, rows(a).getChildCount());

        slide(a);
        waitFor(() -> findText(a, "确认上车") != null);
        assertEquals("2", serverStatus("trip-2"));
        assertNotNull(findText(a, "去接乘客"));

        clickRow(a, 0, R.id.tv_passenger_operation);
        assertEquals("确认乘客已上车？", dialogTitle());
        confirmDialog();
        waitFor(() -> "确认到达".equals(text(rows(a).getChildAt(0), R.id.tv_passenger_operation)));
        assertEquals("3", serverStatus("pass-4"));

        clickRow(a, 0, R.id.tv_passenger_operation);
        assertEquals("确认乘客已到达？", dialogTitle());
        confirmDialog();
        waitFor(() -> "乘客已送达".equals(text(rows(a).getChildAt(0), R.id.tv_passenger_operation)));
        assertEquals("4", serverStatus("pass-4"));
    }

    @Test
    public void offDutyDepartureAndEarlyConfirmationsAreRefused() {
        login();
        OrderDetailActivity a = open("trip-2");
        slide(a);
        assertEquals("请先出车后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_slide).getVisibility());
        assertEquals("1", serverStatus("trip-2"));

        clickRow(a, 0, R.id.tv_passenger_operation);
        assertEquals("请先出发去接乘客", ShadowToast.getTextOfLatestToast());
        assertEquals("1", serverStatus("pass-4"));

        // The reset slider works again once the driver is on duty.
        anda.travel.driver.common.Application.getAppComponent().userRepository().saveDutyStatus(true);
        slide(a);
        waitFor(() -> "2".equals(serverStatus("trip-2")));
        assertEquals("2", serverStatus("trip-2"));
    }

    @Test
    public void phoneNavigationRoutePlanAndRefresh() {
        UserRepository repo = login();
        OrderDetailActivity a = open("trip-1");

        clickRow(a, 0, R.id.tv_navigate);
        confirmDialog();
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());

        repo.saveLatLng(new com.amap.api.maps.model.LatLng(30.25, 120.17));
        clickRow(a, 0, R.id.tv_navigate);
        assertEquals("去接王女士", dialogTitle());
        confirmDialog();
        AmapNaviParams params = AmapNaviPage.getInstance().getLastParams();
        assertEquals("西湖文化广场", params.getEnd().getName());
        assertEquals(30.2775, params.getEnd().getCoordinate().latitude, 1e-9);
        assertEquals(120.1650, params.getEnd().getCoordinate().longitude, 1e-9);

        clickRow(a, 1, R.id.tv_navigate);
        assertEquals("去送李先生", dialogTitle());
        confirmDialog();
        params = AmapNaviPage.getInstance().getLastParams();
        assertEquals("宁波天一广场", params.getEnd().getName());
        assertEquals(29.8700, params.getEnd().getCoordinate().latitude, 1e-9);

        clickRow(a, 1, R.id.iv_phone);
        assertEquals("呼叫李先生", dialogTitle());
        confirmDialog();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        findText(a, "导航推荐").performClick();
        Intent route = nextStarted();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("trip-1", route.getStringExtra("uuid"));

        // Boarding confirmed elsewhere shows after a pull to refresh.
        repo.confirmPassGotOn("pass-1", "trip-1", "3").toBlocking().first();
        a.onRefresh();
        waitFor(() -> "确认到达".equals(text(rows(a).getChildAt(0), R.id.tv_passenger_operation)));
        assertEquals("确认到达", text(rows(a).getChildAt(0), R.id.tv_passenger_operation));
        assertEquals(false, ((android.support.v4.widget.SwipeRefreshLayout)
                a.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void routePlanNeedsPassengers() throws Exception {
        restartServer(seed -> seed.getAsJsonArray("trips").get(1).getAsJsonObject()
                .add("passengers", new com.google.gson.JsonArray()));
        login();
        Navigate.startOrderDetail(host(), "trip-2");
        OrderDetailActivity a = openStarted(OrderDetailActivity.class);
        waitFor(() -> findText(a, "导航推荐") != null);
        findText(a, "导航推荐").performClick();
        assertEquals("您还没有匹配到乘客", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
