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
}
