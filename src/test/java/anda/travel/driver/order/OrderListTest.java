package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.list.OrderListActivity;

/** The order history: pages, date headers, the empty and no-more states, reload on event 6. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends OrderBaseTest {

    private static OrderListActivity open() {
        OrderListActivity.start(host());
        OrderListActivity activity = openStarted(OrderListActivity.class);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return activity;
    }

    private static android.support.v4.widget.SwipeRefreshLayout list(OrderListActivity a) {
        return a.findViewById(R.id.swipe_refresh_layout);
    }

    private static int count(OrderListActivity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static View row(OrderListActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(OrderListActivity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.scrollBy(0, 100000);
        idle();
    }

    private static String monthDay(int days) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void historyRowsShareDateHeadersAndReloadOnEvent() {
        login();
        OrderListActivity a = open();
        assertEquals(3, count(a));
        assertEquals(monthDay(0), text(row(a, 0), R.id.tv_date));
        assertEquals("14:00 - 15:00", text(row(a, 0), R.id.tv_time));
        assertEquals("等待出发", text(row(a, 0), R.id.tv_status));
        assertEquals("乘客人数：2", text(row(a, 0), R.id.tv_passenger_num));
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.tv_date).getVisibility());
        assertEquals("去接乘客", text(row(a, 1), R.id.tv_status));
        assertEquals(monthDay(-1), text(row(a, 2), R.id.tv_date));
        assertEquals(View.VISIBLE, row(a, 2).findViewById(R.id.tv_date).getVisibility());
        assertEquals("已完成", text(row(a, 2), R.id.tv_status));
        assertEquals("乘客已包车", text(row(a, 2), R.id.tv_passenger_num));
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());

        Application.getAppComponent().orderRepository().canceltripOrder("trip-2", 1, "车辆故障")
                .toBlocking().first();
        EventBus.getDefault().post(new MessageEvent(6));
        waitFor(() -> "已取消".equals(text(row(a, 0), R.id.tv_status)));
        assertEquals("已取消", text(row(a, 0), R.id.tv_status));
        assertEquals(3, count(a));
    }

    @Test
    public void laterPagesAppendUntilNoMore() throws Exception {
        restartServer(seed -> {
            JsonArray trips = seed.getAsJsonArray("trips");
            for (int i = 0; i < 12; i++) {
                JsonObject copy = trips.get(2).getAsJsonObject().deepCopy();
                copy.addProperty("uuid", "trip-old-" + i);
                copy.addProperty("day", -2 - i);
                trips.add(copy);
            }
        });
        login();
        OrderListActivity a = open();
        assertEquals(10, count(a));
        scrollToEnd(a);
        waitFor(() -> count(a) == 15);
        assertEquals(15, count(a));
        scrollToEnd(a);
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(15, count(a));

        a.onRefresh();
        waitFor(() -> count(a) == 10);
        assertEquals(10, count(a));
    }

    @Test
    public void noHistoryShowsTheEmptyNotice() throws Exception {
        restartServer(seed -> seed.add("trips", new JsonArray()));
        login();
        OrderListActivity.start(host());
        OrderListActivity a = openStarted(OrderListActivity.class);
        waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, count(a));
    }
}
