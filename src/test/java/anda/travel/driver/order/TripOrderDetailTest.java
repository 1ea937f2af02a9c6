package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;
import anda.travel.driver.module.order.trip.order.TripOrderDetailActivity;
import anda.travel.driver.module.web.WebActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The trip order detail screen and its options dialog. */
@RunWith(RobolectricTestRunner.class)
public class TripOrderDetailTest extends OrderBaseTest {

    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private static TripListDetailEntity trip(int mainStatus, int subStatus, String more) {
        return new Gson().fromJson("{uuid:'order-9',mainStatus:" + mainStatus + ",subStatus:" + subStatus
                + ",departTime:1700000000000,actualPassNum:2,originAddress:'西湖文化广场',originLat:'30.2775',"
                + "originLng:'120.1650',destAddress:'宁波南站',destLat:'29.86',destLng:'121.545',"
                + "passenger:{mobile:'13900000001',avatar:''}" + more + "}", TripListDetailEntity.class);
    }

    private static TripOrderDetailActivity open(TripListDetailEntity trip) {
        TripOrderDetailActivity.start(host(), trip);
        return openStarted(TripOrderDetailActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private static void assertRoute(Intent intent, double lat, double lng) {
        assertEquals(SingleRouteCalculateActivity.class.getName(), intent.getComponent().getClassName());
        LatLng end = intent.getParcelableExtra("END");
        assertEquals(lat, end.latitude, 1e-9);
        assertEquals(lng, end.longitude, 1e-9);
    }

    @Test
    public void driverCallsNavigatesAndComplainsOnAnOrderUnderWay() {
        UserRepository repo = login();
        TripOrderDetailActivity a = open(trip(20, 20300, ""));
        assertEquals("进行中", text(a, R.id.tv_status));
        assertEquals(a.getResources().getColor(R.color.order_end), color(a, R.id.tv_status));
        assertEquals("乘客人数：2人", text(a, R.id.tv_more1));

        click(a.findViewById(R.id.iv_navigate));
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());
        repo.saveLatLng(new LatLng(30.25, 120.17));
        click(a.findViewById(R.id.iv_navigate));
        assertRoute(nextStarted(), 30.2775, 120.1650);

        click(a.findViewById(R.id.iv_phone));
        assertEquals("tel:13900000001", nextStarted().getDataString());

        click(a.findViewById(R.id.tv_complaints));
        Intent complain = nextStarted();
        assertEquals(OrderComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("order-9", complain.getStringExtra("uuid"));
    }

    @Test
    public void arrivalCountdownEndsCompleted() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        EventBus.getDefault().register(this);
        UserRepository repo = login();
        repo.saveLatLng(new LatLng(30.25, 120.17));
        TripOrderDetailActivity a = open(trip(30, 30100, ",confirmTime:3690"));
        assertEquals("已到达", text(a, R.id.tv_status));
        assertEquals("行程已到达，1时1分后支付费用", text(a, R.id.tv_status_notice));
        click(a.findViewById(R.id.iv_navigate));
        assertRoute(nextStarted(), 29.86, 121.545);

        clock.advanceTimeBy(2, TimeUnit.MINUTES);
        waitFor(() -> text(a, R.id.tv_status_notice).contains("1时0分"));
        assertEquals("行程已到达，1时0分后支付费用", text(a, R.id.tv_status_notice));
        for (int i = 0; i < 60; i++) {
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已完成", text(a, R.id.tv_status));
        assertEquals("行程已完成，费用已支付", text(a, R.id.tv_status_notice));
        assertEquals(17, events.get(events.size() - 1).type);
    }

    @Test
    public void cancelledCompletedAndOvertimeOrders() {
        UserRepository repo = login();
        repo.sysConfig().toBlocking().first();
        TripOrderDetailActivity cancelled = open(trip(90, 90100, ""));
        assertEquals("已取消", text(cancelled, R.id.tv_status));
        assertEquals(cancelled.getResources().getColor(R.color.tvcolor2), color(cancelled, R.id.tv_status));
        assertEquals("乘客已取消该订单，原因：无", text(cancelled, R.id.tv_status_notice));
        assertEquals(View.GONE, cancelled.findViewById(R.id.iv_phone).getVisibility());
        click(cancelled.findViewById(R.id.tv_cancel_rule));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ParseUtils.getInstance().getConfig().getPassCancelRule(), web.getStringExtra("URL"));
        assertEquals("取消规则", web.getStringExtra("TITLE"));

        TripOrderDetailActivity paid = open(trip(40, 40200, ",cancelReason:'无人'"));
        assertEquals("已完成", text(paid, R.id.tv_status));

        TripOrderDetailActivity overtime = open(trip(20, 20400, ",overTime:1"));
        click(overtime.findViewById(R.id.iv_phone));
        assertEquals("不能联系乘客了", dialogTitle());
        confirmDialog();
        assertEquals("tel:400-800-0001", nextStarted().getDataString());
        click(overtime.findViewById(R.id.tv_customer));
        assertEquals("tel:400-800-0001", nextStarted().getDataString());
    }

    private static Dialog showMore(Activity host, TripListDetailEntity trip) {
        TripDetailMoreFragment fragment = TripDetailMoreFragment.newInstance(trip);
        fragment.show(host.getFragmentManager(), TripDetailMoreFragment.TAG);
        idle();
        return fragment.getDialog();
    }

    @Test
    public void optionsDialogNavigatesByStatusCallsAndComplains() {
        login().saveLatLng(new LatLng(30.25, 120.17));
        Activity host = host();
        Dialog dialog = showMore(host, trip(20, 20400, ""));
        click(dialog.findViewById(R.id.tv_navigation));
        assertRoute(nextStarted(), 29.86, 121.545);
        idle();
        assertFalse(dialog.isShowing());

        dialog = showMore(host, trip(20, 20100, ""));
        click(dialog.findViewById(R.id.tv_navigation));
        assertRoute(nextStarted(), 30.2775, 120.1650);

        dialog = showMore(host, trip(40, 40100, ""));
        click(dialog.findViewById(R.id.tv_navigation));
        assertEquals("未获取到导航目的地坐标", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(dialog.isShowing());

        dialog = showMore(host, trip(20, 20100, ""));
        click(dialog.findViewById(R.id.tv_phone));
        assertEquals("tel:13900000001", nextStarted().getDataString());

        dialog = showMore(host, trip(20, 20100, ""));
        click(dialog.findViewById(R.id.tv_complaints));
        assertEquals("order-9", nextStarted().getStringExtra("uuid"));
        assertTrue(host.getFragmentManager().findFragmentByTag(TripDetailMoreFragment.TAG) == null);
    }
}
