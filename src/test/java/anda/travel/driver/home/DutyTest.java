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
        ListView lines = null;
        for (int i = 0; i < 100 && lines == null; i++) {
            idle();
            lines = findList(main.getWindow().getDecorView());
        }
        int headers = lines.getHeaderViewsCount();
        assertEquals(2, lines.getAdapter().getCount() - headers);
        View row = lines.getAdapter().getView(headers + 1, null, lines);
        assertEquals("宁波-杭州", ((TextView) row.findViewById(R.id.tv_route)).getText().toString());
        lines.performItemClick(row, headers + 1, headers + 1);
        idle();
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
}
