package anda.travel.driver.home;

import static anda.travel.driver.home.HomeTest.find;
import static anda.travel.driver.home.HomeTest.home;
import static anda.travel.driver.home.HomeTest.login;
import static anda.travel.driver.home.HomeTest.openMain;
import static anda.travel.driver.home.HomeTest.reseed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.event.NetworkEvent;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;

/** The duty panel on the home tab: route label, line list, on and off duty, squads, events. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest extends anda.travel.driver.AppTestBase {

    private MainActivity main;
    private TextView route;
    private Button duty;
    private Button squad;

    private void open() {
        main = openMain();
        View panel = home(main).getView().findViewById(R.id.fl_main_duty);
        route = panel.findViewById(R.id.tv_select_route);
        duty = panel.findViewById(R.id.tv_switch_duty);
        squad = panel.findViewById(R.id.tv_squad);
    }

    private JsonObject driver() {
        return find(server.getState(), "drivers", "driver-1");
    }

    /** Drops today's trips, so no order is in progress. */
    private static void noTripsToday(JsonObject seed) {
        JsonArray kept = new JsonArray();
        for (com.google.gson.JsonElement t : seed.getAsJsonArray("trips")) {
            if (t.getAsJsonObject().get("day").getAsInt() != 0) kept.add(t);
        }
        seed.add("trips", kept);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The bottom list dialog of lines, once it shows. */
    private ListView lineList() {
        ListView lines = null;
        for (int i = 0; i < 50 && lines == null; i++) {
            idle();
            lines = findList(main.getWindow().getDecorView());
        }
        return lines;
    }

    private static void pick(ListView lines, int index) {
        int at = lines.getHeaderViewsCount() + index;
        lines.performItemClick(lines.getAdapter().getView(at, null, lines), at, at);
        idle();
    }

    @Test
    public void pickLineGoOnDutyOpenSquadsAndGoOff() throws Exception {
        server = reseed(server, DutyTest::noTripsToday);
        login("13800000001");
        open();
        waitFor(() -> route.getText().toString().equals("选择线路"));
        assertEquals("出车", duty.getText().toString());
        assertFalse(squad.isEnabled());

        // the bottom list of the driver's lines; the second is picked
        route.performClick();
        ListView lines = lineList();
        int headers = lines.getHeaderViewsCount();
        assertEquals(2, lines.getAdapter().getCount() - headers);
        View row = lines.getAdapter().getView(headers + 1, null, lines);
        assertEquals("宁波-杭州", ((TextView) row.findViewById(R.id.tv_route)).getText().toString());
        pick(lines, 1);
        assertEquals("宁波-杭州", route.getText().toString());
        assertFalse(driver().get("onWork").getAsBoolean());

        // on duty on that line
        duty.performClick();
        waitFor(() -> duty.getText().toString().equals("收车"));
        assertTrue(driver().get("onWork").getAsBoolean());
        assertEquals("line-nb-hz", driver().get("currentLine").getAsString());
        UserRepository users = Application.getAppComponent().userRepository();
        assertTrue(users.getDutyStatus());
        assertEquals("line-nb-hz", users.getCityLineUuid());
        assertEquals("收车", duty.getText().toString());
        assertTrue(squad.isEnabled());
        assertEquals(View.VISIBLE, squad.getVisibility());

        // on duty, a pick changes the line on the server at once
        route.performClick();
        pick(lineList(), 0);
        waitFor(() -> route.getText().toString().equals("杭州-宁波"));
        assertEquals("line-hz-nb", driver().get("currentLine").getAsString());
        route.performClick();
        pick(lineList(), 1);
        waitFor(() -> route.getText().toString().equals("宁波-杭州"));

        // the squads of the line
        squad.performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplySquadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("line-nb-hz", next.getStringExtra("uuid"));
        assertEquals("宁波-杭州", next.getStringExtra("name"));

        // off duty (location granted)
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        duty.performClick();
        waitFor(() -> duty.getText().toString().equals("出车"));
        assertFalse(driver().get("onWork").getAsBoolean());
        assertFalse(users.getDutyStatus());
        assertNull(users.getCityLineUuid());
        assertEquals("出车", duty.getText().toString());
        assertEquals(View.INVISIBLE, squad.getVisibility());
    }

    @Test
    public void routeLabelFollowsTheServerAndOrdersBlockChanges() throws Exception {
        // no lines: 申请线路, and both the label and the duty button open the application screen
        server = reseed(server, seed -> find(seed, "drivers", "driver-1").add("lines", new JsonArray()));
        login("13800000001");
        open();
        waitFor(() -> route.getText().toString().equals("申请线路"));
        duty.performClick();
        idle();
        assertEquals(ApplyRouteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.finish();

        // a current line is shown by name; today's trips mean an order is in progress
        server = reseed(server, seed -> find(seed, "drivers", "driver-1").addProperty("currentLine", "line-hz-nb"));
        login("13800000001");
        open();
        waitFor(() -> route.getText().toString().equals("杭州-宁波"));
        route.performClick();
        idle();
        assertEquals("您已经有行程了，无法更换线路", ShadowToast.getTextOfLatestToast());
        assertEquals(null, findList(main.getWindow().getDecorView()));

        duty.performClick();
        waitFor(() -> duty.getText().toString().equals("收车"));
        assertTrue(driver().get("onWork").getAsBoolean());
        duty.performClick();
        idle();
        assertEquals("您还有行程未完成，无法收车", ShadowToast.getTextOfLatestToast());
        assertEquals("收车", duty.getText().toString());
        assertTrue(driver().get("onWork").getAsBoolean());
    }

    @Test
    public void eventsDriveThePanel() throws Exception {
        server = reseed(server, seed -> {
            noTripsToday(seed);
            find(seed, "drivers", "driver-1").add("lines", new JsonArray());
        });
        login("13800000001");
        open();
        waitFor(() -> route.getText().toString().equals("申请线路"));

        // 4 hides the label (list scrolled), 5 shows it again
        EventBus.getDefault().post(new MessageEvent(4));
        assertEquals(View.GONE, route.getVisibility());
        EventBus.getDefault().post(new MessageEvent(5));
        assertEquals(View.VISIBLE, route.getVisibility());

        // 7 reloads the route status after a line is granted
        UserRepository users = Application.getAppComponent().userRepository();
        users.applyRoute("line-hz-nb").toBlocking().first();
        EventBus.getDefault().post(new MessageEvent(7));
        waitFor(() -> route.getText().toString().equals("选择线路"));
        assertEquals("选择线路", route.getText().toString());

        // network events do not redraw while off duty
        EventBus.getDefault().post(new NetworkEvent(1));
        assertEquals("出车", duty.getText().toString());

        // 8 (arrived at the destination) takes the driver off duty on the stored line
        route.performClick();
        pick(lineList(), 0);
        duty.performClick();
        waitFor(() -> duty.getText().toString().equals("收车"));
        EventBus.getDefault().post(new NetworkEvent(1));
        assertEquals("收车", duty.getText().toString());
        EventBus.getDefault().post(new MessageEvent(8));
        waitFor(() -> duty.getText().toString().equals("出车"));
        assertFalse(driver().get("onWork").getAsBoolean());
        assertNull(users.getCityLineUuid());
    }

    @Test
    public void offDutyRefusedByTheServerKeepsTheDriverOnDuty() throws Exception {
        // yesterday's trip is still under way; today has none, so the app lets the driver try
        server = reseed(server, seed -> {
            noTripsToday(seed);
            find(seed, "trips", "trip-0").addProperty("status", "3");
            find(seed, "drivers", "driver-1").addProperty("currentLine", "line-hz-nb");
        });
        login("13800000001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open();
        waitFor(() -> route.getText().toString().equals("杭州-宁波"));
        duty.performClick();
        waitFor(() -> duty.getText().toString().equals("收车"));
        idle();
        duty.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您有进行中的行程，暂不能收车", ShadowToast.getTextOfLatestToast());
        assertEquals("收车", duty.getText().toString());
        assertTrue(Application.getAppComponent().userRepository().getDutyStatus());
        assertTrue(driver().get("onWork").getAsBoolean());
    }
}
