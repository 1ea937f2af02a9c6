package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.trip.TripDetailActivity;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;

/** Trip detail (the current trip's passengers, events 16 and 17) and cancelling a trip. */
@RunWith(RobolectricTestRunner.class)
public class TripCancelTest extends OrderBaseTest {

    private static int rows(android.app.Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static TripCancelActivity openCancel(String uuid) {
        TripCancelActivity.start(host(), uuid, 1);
        return openStarted(TripCancelActivity.class);
    }

    @Test
    public void tripDetailShowsCurrentTripAndFollowsEvents() {
        UserRepository repo = login();
        repo.setCityLineDriverUuid("trip-2");
        TripDetailActivity.start(host(), new Gson().fromJson(
                "{canCancel:1,status:2,seats:4,remainSeats:1}", HomeTripEntity.class));
        TripDetailActivity detail = openStarted(TripDetailActivity.class);
        waitFor(() -> rows(detail, R.id.rv_way_order) == 2);
        assertEquals(2, rows(detail, R.id.rv_way_order));
        assertEquals("乘客人数：3/4", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancel_trip).getVisibility());

        repo.setCityLineDriverUuid("trip-0");
        EventBus.getDefault().post(new MessageEvent(17));
        waitFor(() -> rows(detail, R.id.rv_way_order) == 1);
        assertEquals(1, rows(detail, R.id.rv_way_order));

        EventBus.getDefault().post(new MessageEvent(16));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void driverCancelsTripWithAReason() {
        login();
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class).setup().get();
        TripCancelActivity cancel = openCancel("trip-2");
        waitFor(() -> findText(cancel, "乘客要求取消") != null);
        // header, four reasons, footer
        assertEquals(6, rows(cancel, R.id.recycler_view));

        findText(cancel, "提交").performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertEquals("1", serverStatus("trip-2"));

        ((android.view.View) findText(cancel, "乘客要求取消").getParent()).performClick();
        findText(cancel, "提交").performClick();
        waitFor(cancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverStatus("trip-2"));
        assertEquals("乘客要求取消", serverItem("trip-2").get("cancelReason").getAsString());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cachedReasonsShowWithoutTheServerAndRefusalsAreShown() {
        login();
        TripCancelActivity first = openCancel("trip-1");
        waitFor(() -> findText(first, "车辆故障") != null);
        ((android.view.View) findText(first, "车辆故障").getParent()).performClick();
        findText(first, "提交").performClick();
        waitFor(() -> "行程已开始，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("行程已开始，无法取消", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());

        server.stop();
        TripCancelActivity second = openCancel("trip-2");
        assertEquals(6, rows(second, R.id.recycler_view));
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("网络"));
        assertEquals(6, rows(second, R.id.recycler_view));
    }
}
