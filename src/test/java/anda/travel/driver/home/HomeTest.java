/*
 * Tests the home tab of MainActivity against a seeded server: the summary counters and today's
 * trip list, choosing other dates, pull to refresh, socket push messages and upgrade dialogs. Its
 * static helpers are shared with DutyTest through a static import. They edit or read seed JSON by
 * uuid, reach the user repository and the home fragment, read the texts of a RecyclerView's bound
 * rows, and address SweetAlert dialog views. Events subscribes to the default EventBus and records
 * the order and message events the app posts; each test that creates one unregisters it at the
 * end. Expected date labels are computed from the current clock, so they match the app's idea of
 * today.
 */
package anda.travel.driver.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.gson.*;
import com.robinhood.ticker.TickerView;
import java.io.*;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.*;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import anda.travel.driver.*;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.*;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.duty.DutyFragment;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.order.trip.OrderDetailActivity;
import anda.travel.driver.socket.SocketPushContent;
import anda.travel.driver.util.SpeechUtil;

/** The home tab: main screen, today's summary, trips by date, push message and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    /**
     * Ids from the SweetAlert library layout, used to read a dialog's title and to read or click
     * its buttons.
     */
    static final int TITLE = cn.pedant.SweetAlert.R.id.title_text;
    static final int OK = cn.pedant.SweetAlert.R.id.confirm_button;
    static final int CANCEL = cn.pedant.SweetAlert.R.id.cancel_button;

    /**
     * Linear search by uuid; Gson returns the element itself, so edits to the result change the
     * seed or state it came from. A missing uuid throws AssertionError carrying that uuid, which
     * fails the test at once instead of returning null.
     */
    static JsonObject find(JsonObject seed, String list, String uuid) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        throw new AssertionError(uuid);
    }

    static UserRepository users() {
        return Application.getAppComponent().userRepository();
    }

    static MainActivity openMain() {
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // tasks posted during startup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static HomeFragment home(MainActivity main) {
        // The tab fragments are reached by tag, so this cast returns null if nothing is added
        // under the tag home.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    /** The texts of the ids in each shown row the adapter binds (not header or footer). */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list, int... ids) {
        // The cast is unchecked because getAdapter returns a wildcard-typed adapter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only view type 0 counts as a data row; any other type, such as a header or footer,
            // is skipped.
            if (adapter.getItemViewType(i) != 0) continue;
            // A new holder is created and bound for each position, so rows that are off screen are
            // read too, and the list's own children are left untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            StringJoiner row = new StringJoiner(" ");
            // Texts are joined with single spaces in the order the ids are given; an id missing
            // from the row layout throws NullPointerException.
            for (int id : ids) row.add(((TextView) holder.itemView.findViewById(id)).getText());
            // A row the adapter binds as anything other than VISIBLE is dropped, so hidden items
            // do not count toward the row counts the tests wait for.
            if (holder.itemView.getVisibility() == View.VISIBLE) rows.add(row.toString());
        }
        return rows;
    }

    static void pickDate(int offset) {
        // Assumes the latest dialog is the date picker opened by the preceding click; if it is any
        // other dialog the cast throws.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        // Calendar.MONTH is zero-based, as is the month argument of updateDate, so it is passed
        // unchanged. Adding days through Calendar also rolls the month and year, so offset -1 on
        // the first of a month lands on the previous month's last day.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the positive button's callback and the work it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String monthDay(int offset) {
        // offset * 86400000L is computed as a long, so the product cannot overflow int; offset -1
        // gives exactly 24 hours earlier, formatted as a two-digit month and day. This shifts by
        // 24-hour steps, whereas pickDate shifts by calendar days.
        return new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Records posted order and message events. */
    public static class Events {
        /**
         * Each entry is "order" or "message" followed by the event's type and data, kept in
         * posting order and compared as strings by the tests.
         */
        final List<String> posted = new ArrayList<>();

        Events() {
            // Recording starts at construction, and the tests create Events only after the first
            // load, so that load's events are not included.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(OrderEvent e) {
            posted.add("order " + e.type + " " + e.data);
        }

        @Subscribe
        public void on(MessageEvent e) {
            posted.add("message " + e.type + " " + e.data);
        }
    }

    @Test
    public void mainScreenShowsSummaryAndTodaysTrips() throws Exception {
        // pass-2 of today's trip-1 delivered: one order, 120 yuan
        restartServer(seed -> find(seed, "trips", "trip-1").getAsJsonArray("passengers")
                .get(1).getAsJsonObject().addProperty("passTripStatus", "4"));
        login();
        MainActivity main = openMain();
        // The center fragment hidden, home visible and a DutyFragment in the duty container are
        // the state this test expects right after MainActivity opens.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("center").isHidden() && home(main).isVisible()
                && home(main).getChildFragmentManager().findFragmentById(R.id.fl_main_duty) instanceof DutyFragment);
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Two bound rows mean today's trips have loaded; the counters are checked only after this
        // wait.
        waitFor(() -> rows(list, R.id.tv_status).size() == 2);
        assertEquals("1", ((TickerView) root.findViewById(R.id.tv_left)).getText());
        assertEquals("120.0", ((TickerView) root.findViewById(R.id.tv_right)).getText());
        assertEquals("今日收入(元)", ((TextView) root.findViewById(R.id.tv_right_tag)).getText().toString());
        assertEquals("[" + monthDay(0) + " 杭州 → 宁波 08:00 09:00 乘客人数：3 去接乘客, " + monthDay(0)
                + " 杭州 → 宁波 14:00 15:00 乘客人数：2 等待出发]", rows(list, R.id.tv_date, R.id.tv_time,
                R.id.tv_start, R.id.tv_end, R.id.tv_passenger_num, R.id.tv_status).toString());

        // Clicks a laid-out child of the list rather than a row bound by rows(), so the click goes
        // through the real view's listener.
        list.getChildAt(1).findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trip-1", next.getStringExtra("uuid"));
    }

    @Test
    public void tripsByDateAndPullToRefresh() throws Exception {
        login();
        View root = home(openMain()).getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        TextView top = root.findViewById(R.id.tvTopInfo);
        // Only today's label carries the 今天 prefix; other days show just month and day.
        assertEquals("今天 " + monthDay(0), top.getText().toString());
        waitFor(() -> rows(list, R.id.tv_status).size() == 2);
        Events events = new Events();

        // yesterday: the chartered, completed trip; no 今天 prefix
        top.performClick();
        pickDate(-1);
        waitFor(() -> rows(list, R.id.tv_status).size() == 1);
        assertEquals(monthDay(-1), top.getText().toString());
        assertEquals("[乘客已包车 已完成]", rows(list, R.id.tv_passenger_num, R.id.tv_status).toString());
        // Choosing yesterday stores trip-0 as the city line driver uuid in the user repository.
        assertEquals("trip-0", users().getCityLineDriverUuid());
        assertTrue(events.posted.contains("order 90001 true"));

        // pull to refresh after a delivery: totals, route and the chosen day reload
        Application.getAppComponent().orderRepository().confirmOrderArrive("pass-2", "").toBlocking().first();
        events.posted.clear();
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection to
        // fire onRefresh without a swipe gesture. setRefreshing(true) comes first so the test can
        // then see the spinner stop when reloading ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TickerView count = root.findViewById(R.id.tv_left);
        // At least two posted events, a count of 1 and a stopped spinner must all hold in one
        // check before the assertions run.
        waitFor(() -> events.posted.size() >= 2 && count.getText().equals("1") && !swipe.isRefreshing());
        assertEquals("1", count.getText());
        assertFalse(swipe.isRefreshing());
        assertTrue(events.posted.contains("order 20210 刷新订单"));
        // The picked day is still yesterday, so the reloaded list shows yesterday's trip, now
        // completed.
        assertEquals("[已完成]", rows(list, R.id.tv_status).toString());

        // a day without trips: empty list and 90001 false
        events.posted.clear();
        top.performClick();
        // Five days ahead, a day on which the seed has no trips.
        pickDate(5);
        waitFor(() -> rows(list, R.id.tv_status).isEmpty());
        idle();
        // On the empty day the only event posted is 90001 with false.
        assertEquals("[order 90001 false]", events.posted.toString());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void pushMessageSpeaksReloadsAndShowsOneDialog() throws Exception {
        login();
        RecyclerView list = home(openMain()).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_status).size() == 2);
        Events events = new Events();

        // the passengers of trip-2 cancel on the server; a push tells the driver
        Application.getAppComponent().orderRepository().canceltripOrder("trip-2", 1, "其他").toBlocking().first();
        SocketPushContent push = new SocketPushContent();
        push.data = new SocketPushContent.PushData();
        push.data.title = "行程取消";
        push.data.content = "乘客已取消行程";
        // Type 256 carries a SocketPushContent: the push title becomes the dialog title and the
        // content is spoken.
        EventBus.getDefault().post(new MessageEvent(256, push));
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("行程取消", text(first, TITLE));
        waitFor(() -> rows(list, R.id.tv_status).contains("已取消"));
        assertEquals("[去接乘客, 已取消]", rows(list, R.id.tv_status).toString());
        // SpeechUtil keeps its TextToSpeech in a private static field, read here by reflection.
        // Calling the stored init listener with SUCCESS lets speech go ahead, after which the
        // content shows up in the shadow's spoken list.
        Field field = SpeechUtil.class.getDeclaredField("tts");
        field.setAccessible(true);
        ShadowTextToSpeech tts = shadowOf((TextToSpeech) field.get(null));
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(tts.getSpokenTextList().contains("乘客已取消行程"));

        // a second message replaces the first; one about the destination also posts event 8
        push.data.title = "到达目的地";
        push.data.journeyUuid = "trip-1";
        EventBus.getDefault().post(new MessageEvent(256, push));
        Dialog second = ShadowDialog.getLatestDialog();
        // At most one push dialog shows at a time: opening the second dismisses the first.
        assertTrue(!first.isShowing() && second.isShowing());
        assertTrue(events.posted.contains("message 8 trip-1"));
        second.findViewById(OK).performClick();
        idle();
        assertFalse(second.isShowing());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void upgradeDialogsStartTheDownload() throws Exception {
        // A newer version flagged force makes opening main show the forced dialog, whose only
        // action asserted here is update now.
        restartServer(seed -> {
            seed.getAsJsonObject("version").addProperty("versionNo", "2.0.0");
            seed.getAsJsonObject("version").addProperty("force", true);
        });
        login();
        MainActivity main = openMain();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(forced, TITLE));
        assertEquals("立即更新", text(forced, OK));
        forced.findViewById(OK).performClick();
        idle();
        // The DownloadManager shadow records each enqueued request; one request for the server's
        // apk url shows the confirm button started the download.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://127.0.0.1:18089/driver.apk", shadowOf(downloads.getRequest(0)).getUri().toString());

        // optional: 暂不升级 closes it, nothing is downloaded
        restartServer(seed -> seed.getAsJsonObject("version").addProperty("versionNo", "2.0.0"));
        login();
        openMain();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals("暂不升级", text(optional, CANCEL));
        optional.findViewById(CANCEL).performClick();
        idle();
        assertFalse(optional.isShowing());
        // The count is still the single request from the forced dialog, so cancelling downloaded
        // nothing.
        assertEquals(1, downloads.getRequestCount());
    }
}
