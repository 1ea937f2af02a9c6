/*
 * Checks the order history screen: row text and shared date headers, reload after an event, paging
 * past the first ten rows, and the empty notice. Each test logs in, opens the list and waits for
 * loaded data; where a test needs more trips or none, restartServer alters the seeded trips first.
 */
package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends OrderBaseTest {

    private static RecyclerView open() {
        OrderListActivity.start(host());
        RecyclerView list = openStarted(OrderListActivity.class).findViewById(R.id.recycler_view);
        // Waiting for a first child lets callers read rows at once; with no trips this never
        // holds, so the empty-case test opens the screen itself.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A row's shown date (none when it shares the row above's), times, status and passengers. */
    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        // The date shows only when the day differs from the row above, so row 1 below starts at
        // its times.
        boolean dated = row.findViewById(R.id.tv_date).getVisibility() == View.VISIBLE;
        return (dated ? text(row, R.id.tv_date) + " " : "") + text(row, R.id.tv_time) + " "
                + text(row, R.id.tv_status) + " " + text(row, R.id.tv_passenger_num);
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        idle();
    }

    /**
     * The 1000dp height lets all three rows be laid out, since row() reads children by index.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void historyRowsShareDateHeadersAndReloadOnEvent() {
        login();
        RecyclerView list = open();
        SimpleDateFormat monthDay = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        assertEquals(monthDay.format(new Date()) + " 14:00 - 15:00 等待出发 乘客人数：2", row(list, 0));
        assertEquals("08:00 - 09:00 去接乘客 乘客人数：3", row(list, 1));
        // 86400000 ms is one day, so the third row carries yesterday's month and day.
        assertEquals(monthDay.format(new Date(System.currentTimeMillis() - 86400000L))
                + " 16:00 - 17:00 已完成 乘客已包车", row(list, 2));

        Application.getAppComponent().orderRepository().canceltripOrder("trip-2", 1, "车辆故障").toBlocking().first();
        // The cancel goes through the repository, and posting this event type makes the list
        // reload; the cancelled trip is still one of the three rows.
        EventBus.getDefault().post(new MessageEvent(6));
        await("已取消", () -> text(list.getChildAt(0), R.id.tv_status));
        assertEquals(3, count(list));
    }

    @Test
    public void laterPagesAppendUntilNoMore() throws Exception {
        restartServer(seed -> {
            JsonArray trips = seed.getAsJsonArray("trips");
            // Twelve copies of the third trip, each a day older, plus the three seeded trips make
            // fifteen rows: a page of ten, then five, then the end-of-data toast.
            for (int i = 0; i < 12; i++) {
                JsonObject copy = trips.get(2).getAsJsonObject().deepCopy();
                copy.addProperty("uuid", "trip-old-" + i);
                copy.addProperty("day", -2 - i);
                trips.add(copy);
            }
        });
        login();
        RecyclerView list = open();
        assertEquals(10, count(list));
        scrollToEnd(list);
        await(15, () -> count(list));
        scrollToEnd(list);
        await("没有更多了", ShadowToast::getTextOfLatestToast);
        assertEquals(15, count(list));

        ((OrderListActivity) list.getContext()).onRefresh();
        // Refreshing reloads only the first page of ten.
        await(10, () -> count(list));
    }

    @Test
    public void noHistoryShowsTheEmptyNotice() throws Exception {
        restartServer(seed -> seed.add("trips", new JsonArray()));
        login();
        OrderListActivity.start(host());
        OrderListActivity a = openStarted(OrderListActivity.class);
        await(View.VISIBLE, () -> a.findViewById(R.id.tv_empty).getVisibility());
    }
}
