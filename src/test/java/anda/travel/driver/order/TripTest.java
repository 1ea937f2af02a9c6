/*
 * Exercises the single-order detail, the trip detail with its passenger rows, and the cancellation
 * screen by clicking and reading back the screens they start. trip() builds single orders from
 * inline JSON, while trip-detail tests load seeded data after openTrip() stores the trip uuid in
 * the user repository. started() and state() reduce the next launched intent and the status area
 * to short strings, so each assertion compares one line of text. One test swaps RxJava's
 * computation scheduler for a TestScheduler, and resetHooks puts it back after every test.
 */
package anda.travel.driver.order;

import static org.junit.Assert.*;

import android.app.*;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import anda.travel.driver.R;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.home.HomeTest;
import anda.travel.driver.module.order.trip.TripDetailActivity;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;
import anda.travel.driver.module.order.trip.order.TripOrderDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class TripTest extends OrderBaseTest {

    @After
    public void resetHooks() {
        // Without this reset the TestScheduler from arrivalCountdownEndsCompleted would stay
        // installed, and later tests' timed work would never run because nothing advances that
        // clock.
        RxJavaHooks.reset();
    }

    private static TripListDetailEntity trip(int mainStatus, int subStatus, String more) {
        // Gson reads this unquoted, single-quoted text leniently; fields passed in more must start
        // with a comma, as in ",confirmTime:179".
        return new Gson().fromJson("{uuid:'order-9',mainStatus:" + mainStatus + ",subStatus:" + subStatus
                + ",originLat:'30.2775',originLng:'120.1650',destLat:'29.86',destLng:'121.545',"
                + "passenger:{mobile:'13900000001'}" + more + "}", TripListDetailEntity.class);
    }

    private static TripOrderDetailActivity open(TripListDetailEntity trip) {
        TripOrderDetailActivity.start(host(), trip);
        return openStarted(TripOrderDetailActivity.class);
    }

    private static final String NAVI = "SingleRouteCalculateActivity ";
    private static final String COMPLAIN = "OrderComplainActivity order-9";

    /** The next started screen and its extra (END point, uuid, URL or dialled number). */
    private static String started() {
        Intent intent = nextStarted();
        LatLng end = intent.getParcelableExtra("END");
        // The extra is the first one present among END coordinates, uuid, URL and the intent's
        // data; a dial intent has no component, so only its data is returned, such as
        // "tel:13900000001".
        String extra = end != null ? end.latitude + "," + end.longitude
                : intent.hasExtra("uuid") ? intent.getStringExtra("uuid")
                : intent.hasExtra("URL") ? intent.getStringExtra("URL") : intent.getDataString();
        // The greedy pattern strips everything up to the last dot, so a component ending in
        // OrderComplainActivity gives "OrderComplainActivity order-9".
        return intent.getComponent() == null ? extra : intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + extra;
    }

    private static String state(Activity a) {
        TextView status = a.findViewById(R.id.tv_status);
        int colour = status.getCurrentTextColor();
        // A colour tag is added only when the status colour equals one of the two resource
        // colours, and the notice follows after a space, so an empty notice leaves a trailing
        // space, as in "进行中 order_end ".
        return status.getText() + (colour == a.getResources().getColor(R.color.order_end) ? " order_end"
                : colour == a.getResources().getColor(R.color.tvcolor2) ? " tvcolor2" : "") + " " + text(a, R.id.tv_status_notice);
    }

    @Test
    public void driverCallsNavigatesAndComplainsOnAnOrderUnderWay() {
        UserRepository repo = login();
        TripOrderDetailActivity a = open(trip(20, 20300, ""));
        assertEquals("进行中 order_end ", state(a));
        // With no saved location the navigate button only shows a toast; once one is saved, an
        // order in this status navigates to its origin, printed as 30.2775,120.165 because the
        // double drops the trailing zero.
        click(a.findViewById(R.id.iv_navigate));
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());
        repo.saveLatLng(new LatLng(30.25, 120.17));
        click(a.findViewById(R.id.iv_navigate));
        assertEquals(NAVI + "30.2775,120.165", started());
        click(a.findViewById(R.id.iv_phone));
        assertEquals("tel:13900000001", started());
        click(a.findViewById(R.id.tv_complaints));
        assertEquals(COMPLAIN, started());
    }

    @Test
    public void arrivalCountdownEndsCompleted() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        login().saveLatLng(new LatLng(30.25, 120.17));
        // With confirmTime 179 the notice first reads two minutes; each virtual minute on the
        // TestScheduler lowers it by one, and after two minutes the order shows as completed.
        TripOrderDetailActivity a = open(trip(30, 30100, ",confirmTime:179"));
        assertEquals("已到达 行程已到达，0时2分后支付费用", state(a));
        click(a.findViewById(R.id.iv_navigate));
        // In this status navigation targets the destination rather than the origin.
        assertEquals(NAVI + "29.86,121.545", started());

        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        await("已到达 行程已到达，0时1分后支付费用", () -> state(a));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        await("已完成 行程已完成，费用已支付", () -> state(a));
    }

    @Test
    public void cancelledCompletedAndOvertimeOrders() {
        // Loading the system config first makes ParseUtils hold the cancel-rule URL that the web
        // screen must receive.
        login().sysConfig().toBlocking().first();
        TripOrderDetailActivity cancelled = open(trip(90, 90100, ""));
        assertEquals("已取消 tvcolor2 乘客已取消该订单，原因：无", state(cancelled));
        click(cancelled.findViewById(R.id.tv_cancel_rule));
        assertEquals("WebActivity " + ParseUtils.getInstance().getConfig().getPassCancelRule(), started());

        assertEquals("已完成 行程已完成，费用已支付", state(open(trip(40, 40200, ""))));

        // An order flagged overTime asks for confirmation instead of dialling the passenger, and
        // confirming dials another number.
        click(open(trip(20, 20400, ",overTime:1")).findViewById(R.id.iv_phone));
        assertEquals("不能联系乘客了", dialogTitle());
        confirmDialog();
        assertEquals("tel:400-800-0001", started());
    }

    /** Clicks the view with this id in the trip detail's row at the given position. */
    private static void clickRow(TripDetailActivity detail, int position, int id) {
        RecyclerView list = detail.findViewById(R.id.rv_way_order);
        // Measuring and laying out the list at a fixed 720x1280 makes RecyclerView bind its
        // holders; without that, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private static TripDetailActivity openTrip(UserRepository repo, String uuid, String trip) {
        // The passenger rows follow the uuid stored here;
        // tripDetailShowsCurrentTripAndFollowsEvents switches to trip-0 by changing it and posting
        // an event.
        repo.setCityLineDriverUuid(uuid);
        TripDetailActivity.start(host(), new Gson().fromJson(trip, HomeTripEntity.class));
        return openStarted(TripDetailActivity.class);
    }

    private static Dialog pressOption(TripDetailActivity detail, int row, int id) {
        // Each press reopens the row's options dialog, so several options can be pressed in turn,
        // and the returned dialog lets a caller check that it closed.
        clickRow(detail, row, R.id.iv_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id));
        return dialog;
    }

    @Test
    public void optionsDialogFromARowCallsNavigatesByStatusAndComplains() {
        UserRepository repo = login();
        TripDetailActivity detail = openTrip(repo, "trip-1", "{status:2}");
        await("[待接 西湖文化广场 确认上车, 待送 宁波天一广场 确认下车, 取消 取消原因：无 ]", () -> passengers(detail));
        // The dialog closes even when navigation fails for want of a location.
        assertFalse(pressOption(detail, 0, R.id.tv_navigation).isShowing());
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());
        repo.saveLatLng(new LatLng(30.25, 120.17));
        pressOption(detail, 0, R.id.tv_navigation);
        assertEquals(NAVI + "30.2775,120.165", started());
        pressOption(detail, 1, R.id.tv_navigation);
        assertEquals(NAVI + "29.87,121.555", started());

        pressOption(detail, 1, R.id.tv_phone);
        assertEquals("tel:13900000002", started());
        pressOption(detail, 0, R.id.tv_complaints);
        assertEquals("OrderComplainActivity pass-1", started());
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static TripCancelActivity openCancel(String uuid) {
        TripCancelActivity.start(host(), uuid, 1);
        return openStarted(TripCancelActivity.class);
    }

    private static String passengers(TripDetailActivity detail) {
        return HomeTest.rows(detail.findViewById(R.id.rv_way_order), R.id.tv_status, R.id.tv_passenger_address,
                R.id.tv_passenger_operation).toString();
    }

    @Test
    public void tripDetailShowsCurrentTripAndFollowsEvents() {
        UserRepository repo = login();
        TripDetailActivity detail = openTrip(repo, "trip-1", "{canCancel:1,status:2,seats:4,remainSeats:1}");
        await("[待接 西湖文化广场 确认上车, 待送 宁波天一广场 确认下车, 取消 取消原因：无 ]", () -> passengers(detail));
        // Four seats with one remaining gives 4 - 1 = 3 passengers of 4.
        assertEquals("乘客人数：3/4", text(detail, R.id.tv_status));
        assertEquals(LocalDate.now() + " 08:00 - 09:00 杭州 宁波", text(detail, R.id.tv_time) + " "
                + text(detail, R.id.tv_start) + " " + text(detail, R.id.tv_end));

        // Each operation press advances pass-1 on the server and relabels or reorders the rows;
        // its server status goes to 3, then 4.
        clickRow(detail, 0, R.id.tv_passenger_operation);
        await("[待送 宁波南站 确认下车, 待送 宁波天一广场 确认下车, 取消 取消原因：无 ]", () -> passengers(detail));
        assertEquals("3", serverStatus("pass-1"));
        clickRow(detail, 0, R.id.tv_passenger_operation);
        await("[到达 宁波南站 , 待送 宁波天一广场 确认下车, 取消 取消原因：无 ]", () -> passengers(detail));
        assertEquals("4", serverStatus("pass-1"));

        repo.setCityLineDriverUuid("trip-0");
        // With the stored uuid now trip-0, this event type makes the screen reload rows for that
        // trip, and the next type finishes it.
        EventBus.getDefault().post(new MessageEvent(17));
        await("[完成 已支付车费300.0元 ]", () -> passengers(detail));

        EventBus.getDefault().post(new MessageEvent(16));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void driverCancelsTripWithAReason() {
        TripDetailActivity detail = openTrip(login(), "trip-2", "{canCancel:1,status:1}");
        await("[待接 黄龙体育中心 确认上车, 待接 城站火车站 确认上车]", () -> passengers(detail));
        clickRow(detail, 0, R.id.tv_passenger_operation);
        // For a trip in this status the operation is refused with a toast, and pass-4's server
        // status stays 1.
        await("请先出发去接乘客", ShadowToast::getTextOfLatestToast);
        assertEquals("1", serverStatus("pass-4"));
        click(detail.findViewById(R.id.tv_cancel_trip));
        Intent next = nextStarted();
        assertEquals("trip-2", next.getStringExtra("ORDER_UUID"));
        // The cancel screen is built from the intent the detail screen started, so it receives
        // trip-2 as ORDER_UUID.
        TripCancelActivity cancel = Robolectric.buildActivity(TripCancelActivity.class, next).setup().get();
        // header, four reasons, footer
        await(6, () -> rows(cancel, R.id.recycler_view));

        click(findText(cancel, "提交"));
        // Submitting with no reason selected only shows a toast and leaves trip-2's server status
        // unchanged.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertEquals("1", serverStatus("trip-2"));

        // A reason is selected by clicking the row view that holds its text.
        click((View) findText(cancel, "乘客要求取消").getParent());
        click(findText(cancel, "提交"));
        waitFor(cancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverStatus("trip-2"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cachedReasonsShowWithoutTheServer() {
        login();
        waitFor(() -> rows(openCancel("trip-1"), R.id.recycler_view) == 6);
        // The first screen has loaded six rows; with the server stopped, the second screen still
        // shows six, so the reasons come from a cache and the failed request only adds an error
        // toast.
        server.stop();
        TripCancelActivity second = openCancel("trip-2");
        assertEquals(6, rows(second, R.id.recycler_view));
        await("网络错误，请稍后重试", ShadowToast::getTextOfLatestToast);
        assertEquals(6, rows(second, R.id.recycler_view));
    }
}
