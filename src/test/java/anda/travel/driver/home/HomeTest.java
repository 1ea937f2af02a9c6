package anda.travel.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.robolectric.shadows.ShadowDialog;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import anda.travel.driver.socket.SocketPushContent;
import anda.travel.driver.util.SpeechUtil;
import org.robolectric.shadows.ShadowToast;
import anda.travel.driver.module.login.LoginActivity;
import android.os.Looper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.account.center.DriverCenterFragment;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.duty.DutyFragment;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.order.trip.OrderDetailActivity;
import driverserver.DriverServer;

/** The home tab: main screen, today's summary, trips by date, push message and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /** Restarts the server stand-in from the seed as changed by edit. */
    static DriverServer reseed(DriverServer old, Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        old.stop();
        return DriverServer.start(18089, file);
    }

    /** Logs in through the app's repository, as the login screen does. */
    static void login(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", "123456");
        Application.getAppComponent().userRepository().reqLogin(params).toBlocking().first();
    }

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static JsonObject find(JsonObject seed, String list, String uuid) {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    /** The text of view id in every row the list's adapter binds (header and footer have none). */
    @SuppressWarnings("unchecked")
    static List<String> rowTexts(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != 0) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View tv = holder.itemView.findViewById(id);
            if (tv instanceof TextView && holder.itemView.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) tv).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void mainScreenShowsSummaryAndTodaysTrips() throws Exception {
        // pass-2 of today's trip-1 delivered: one order, 120 yuan
        server = reseed(server, seed -> find(seed, "trips", "trip-1").getAsJsonArray("passengers")
                .get(1).getAsJsonObject().addProperty("passTripStatus", "4"));
        login("13800000001");
        MainActivity main = openMain();

        HomeFragment home = home(main);
        assertNotNull(home);
        assertTrue(home.isVisible());
        Fragment center = main.getSupportFragmentManager().findFragmentByTag("center");
        assertTrue(center instanceof DriverCenterFragment);
        assertTrue(center.isHidden());
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.fl_main_duty) instanceof DutyFragment);
        main.findViewById(R.id.tv_tab_center).performClick();
        idle();
        assertTrue(home.isHidden());
        assertTrue(center.isVisible());
        main.findViewById(R.id.tv_tab_home).performClick();
        idle();

        View root = home.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list, R.id.tv_status).size() == 2);
        assertEquals("1", ((TickerView) root.findViewById(R.id.tv_left)).getText());
        assertEquals("120.0", ((TickerView) root.findViewById(R.id.tv_right)).getText());
        assertEquals("今日收入(元)", ((TextView) root.findViewById(R.id.tv_right_tag)).getText().toString());

        assertEquals("[去接乘客, 等待出发]", rowTexts(list, R.id.tv_status).toString());
        assertEquals("[杭州 → 宁波, 杭州 → 宁波]", rowTexts(list, R.id.tv_time).toString());
        assertEquals("[08:00, 14:00]", rowTexts(list, R.id.tv_start).toString());
        assertEquals("[乘客人数：3, 乘客人数：2]", rowTexts(list, R.id.tv_passenger_num).toString());

        shadowOf(main).getNextStartedActivity();
        list.getChildAt(1).findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trip-1", next.getStringExtra("uuid"));
    }

    /** Records the order and message events the screens post. */
    public static class Events {
        public final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onOrder(OrderEvent e) {
            posted.add("order " + e.type + " " + e.data);
        }

        @Subscribe
        public void onMessage(MessageEvent e) {
            posted.add("message " + e.type + " " + e.data);
        }
    }

    static Events listen() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    static void pickDate(int offsetDays) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offsetDays);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tripsByDateAndPullToRefresh() throws Exception {
        login("13800000001");
        MainActivity main = openMain();
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        TextView top = root.findViewById(R.id.tvTopInfo);
        String today = new SimpleDateFormat("MM月dd日").format(new Date());
        assertEquals("今天 " + today, top.getText().toString());
        waitFor(() -> rowTexts(list, R.id.tv_status).size() == 2);
        assertEquals("[" + today + ", " + today + "]", rowTexts(list, R.id.tv_date).toString());
        UserRepository users = Application.getAppComponent().userRepository();
        assertEquals("trip-1", users.getCityLineDriverUuid());
        Events events = listen();

        // yesterday: the chartered, completed trip; no 今天 prefix
        top.performClick();
        pickDate(-1);
        waitFor(() -> rowTexts(list, R.id.tv_status).size() == 1);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("MM月dd日").format(day.getTime()), top.getText().toString());
        assertEquals("[乘客已包车]", rowTexts(list, R.id.tv_passenger_num).toString());
        assertEquals("[已完成]", rowTexts(list, R.id.tv_status).toString());
        assertEquals("trip-0", users.getCityLineDriverUuid());
        assertTrue(events.posted.contains("order 90001 true"));

        // pull to refresh after a delivery: new totals, the route reloaded, still the chosen day
        Application.getAppComponent().orderRepository().confirmOrderArrive("pass-2", "").toBlocking().first();
        events.posted.clear();
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TickerView count = root.findViewById(R.id.tv_left);
        waitFor(() -> events.posted.size() >= 2 && count.getText().equals("1"));
        assertEquals("1", count.getText());
        assertTrue(events.posted.contains("order 20210 刷新订单"));
        assertEquals("[已完成]", rowTexts(list, R.id.tv_status).toString());
        assertFalse(swipe.isRefreshing());

        // a day without trips: empty list and 90001 false
        events.posted.clear();
        top.performClick();
        pickDate(5);
        waitFor(() -> rowTexts(list, R.id.tv_status).isEmpty());
        idle();
        assertEquals("[order 90001 false]", events.posted.toString());

        // today again gets the 今天 prefix
        top.performClick();
        pickDate(0);
        assertEquals("今天 " + today, top.getText().toString());
        EventBus.getDefault().unregister(events);
    }

    /** Everything the app's speech has said (starting its engine if it still waits for it). */
    static List<String> spoken() throws Exception {
        Field field = SpeechUtil.class.getDeclaredField("tts");
        field.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) field.get(null);
        ShadowTextToSpeech shadow = shadowOf(tts);
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadow.getSpokenTextList();
    }

    static SocketPushContent push(String title, String content, String journey) {
        SocketPushContent push = new SocketPushContent();
        push.data = new SocketPushContent.PushData();
        push.data.title = title;
        push.data.content = content;
        push.data.journeyUuid = journey;
        return push;
    }

    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessageSpeaksReloadsAndShowsOneDialog() throws Exception {
        login("13800000001");
        MainActivity main = openMain();
        RecyclerView list = home(main).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(list, R.id.tv_status).size() == 2);
        Events events = listen();

        // the passengers of trip-2 cancel on the server; a push tells the driver
        Application.getAppComponent().orderRepository().canceltripOrder("trip-2", 1, "乘客要求取消")
                .toBlocking().first();
        EventBus.getDefault().post(new MessageEvent(256, push("行程取消", "乘客已取消行程", "trip-2")));
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("行程取消", dialogText(first, cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("乘客已取消行程", dialogText(first, cn.pedant.SweetAlert.R.id.content_text));
        waitFor(() -> rowTexts(list, R.id.tv_status).contains("已取消"));
        assertEquals("[去接乘客, 已取消]", rowTexts(list, R.id.tv_status).toString());
        assertTrue(spoken().contains("乘客已取消行程"));
        assertFalse(events.posted.toString().contains("message 8"));

        // a second message replaces the first; one about the destination also posts event 8
        EventBus.getDefault().post(new MessageEvent(256, push("到达目的地", "请确认乘客已送达", "trip-1")));
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertTrue(events.posted.contains("message 8 trip-1"));

        second.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertFalse(second.isShowing());
        assertTrue(events.posted.contains("message 6 null"));
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void upgradeDialogsStartTheDownload() throws Exception {
        server = reseed(server, seed -> {
            seed.getAsJsonObject("version").addProperty("versionNo", "2.0.0");
            seed.getAsJsonObject("version").addProperty("force", true);
        });
        login("13800000001");
        MainActivity main = openMain();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals("发现新版本", dialogText(forced, cn.pedant.SweetAlert.R.id.title_text));
        assertEquals(View.GONE, forced.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());
        assertEquals("立即更新", dialogText(forced, cn.pedant.SweetAlert.R.id.confirm_button));
        forced.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        assertEquals("http://127.0.0.1:18089/driver.apk",
                shadowOf(shadowDownloads.getRequest(0)).getUri().toString());
        assertEquals("10.0 MB", shadowOf(shadowDownloads.getRequest(0)).getDescription());
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));

        // optional: 暂不升级 closes it, nothing is downloaded
        server = reseed(server, seed -> seed.getAsJsonObject("version").addProperty("versionNo", "2.0.0"));
        login("13800000001");
        main = openMain();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals("暂不升级", dialogText(optional, cn.pedant.SweetAlert.R.id.cancel_button));
        assertEquals("立即升级", dialogText(optional, cn.pedant.SweetAlert.R.id.confirm_button));
        optional.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        assertFalse(optional.isShowing());
        assertEquals(1, shadowDownloads.getRequestCount());
    }

    @Test
    public void expiredTokenLogsOutAndClosesTheMainScreen() throws Exception {
        login("13800000001");
        server = reseed(server, seed -> { });   // a restarted server knows no token
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Application.getAppComponent().userRepository().isLogin());
        Intent login = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
