/*
 * Checks the home screen's duty panel in a Robolectric MainActivity against a seeded test server:
 * the route label, the on/off duty button and the squad entry, after each click or posted event. A
 * test may first edit the seed through restartServer, then call open to log in, start MainActivity
 * and look up the three panel views once. Each assertion compares the panel with the server's live
 * driver record and with the local user repository. The tests show that being on duty changes how
 * a line pick is handled, and that today's trips block both line changes and going off duty.
 */
package anda.travel.driver.home;

import static anda.travel.driver.home.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import java.util.Iterator;
import android.view.*;
import android.widget.*;
import com.google.gson.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import anda.travel.driver.*;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.*;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;

/** The duty panel: route label, line list, on and off duty, squads, events. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest extends AppTestBase {
    /**
     * Set by open; this field and the three view fields are null until a test calls it.
     */
    private MainActivity main;
    private TextView route;
    private TextView duty;
    private View squad;
    /**
     * This is the repository whose duty flag and line uuid the tests compare with the panel after
     * each click.
     */
    private final UserRepository users = users();

    private void open() {
        login();
        main = openMain();
        // The three views are looked up inside the fl_main_duty container, so only views with
        // these ids under that container can match.
        View panel = home(main).getView().findViewById(R.id.fl_main_duty);
        route = panel.findViewById(R.id.tv_select_route);
        duty = panel.findViewById(R.id.tv_switch_duty);
        squad = panel.findViewById(R.id.tv_squad);
    }

    /**
     * Polls until the text matches, then asserts anyway so a failed wait reports both texts; the
     * trailing idle runs work queued by the same update before the next step.
     */
    private static void await(TextView view, String text) {
        waitFor(() -> view.getText().toString().equals(text));
        assertEquals(text, view.getText().toString());
        idle();
    }

    /**
     * Reads driver-1 from the server's current state, not the seed, so each call sees changes the
     * app has made; find throws AssertionError if the uuid is absent.
     */
    private JsonObject driver() {
        return find(server.getState(), "drivers", "driver-1");
    }

    /** Drops today's trips, so no order is in progress. */
    private static void noTripsToday(JsonObject seed) {
        // Removes through the iterator, since removing from the backing list during a for-each
        // walk would throw ConcurrentModificationException; trips with any day other than 0 are
        // kept.
        for (Iterator<JsonElement> t = seed.getAsJsonArray("trips").iterator(); t.hasNext(); ) {
            if (t.next().getAsJsonObject().get("day").getAsInt() == 0) t.remove();
        }
    }

    /**
     * Searches the whole decor view each call, so it returns null while no list is shown; the
     * refusal test relies on that null.
     */
    private ListView lines() {
        return findList(main.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ListView; for a leaf that is not a ViewGroup the
     * loop condition fails at once and null comes back.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the line at index from the label's bottom list. */
    private void pick(int index) {
        route.performClick();
        waitFor(() -> lines() != null);
        idle();   // the label's own refresh lands first
        ListView lines = lines();
        // Adapter positions count header views, so with one header pick(1) clicks position 2; the
        // same value is passed as both position and id.
        int at = lines.getHeaderViewsCount() + index;
        // A fresh row from getView is handed to performItemClick, so the click works whether or
        // not that row has been laid out.
        lines.performItemClick(lines.getAdapter().getView(at, null, lines), at, at);
        idle();
    }

    @Test
    public void pickLineGoOnDutyOpenSquadsAndGoOff() throws Exception {
        restartServer(DutyTest::noTripsToday);
        open();
        await(route, "选择线路");

        // off duty a pick only changes the label
        pick(1);
        assertEquals("宁波-杭州", route.getText().toString());
        assertFalse(driver().get("onWork").getAsBoolean());

        duty.performClick();
        await(duty, "收车");
        assertEquals("line-nb-hz", driver().get("currentLine").getAsString());
        assertTrue(users.getDutyStatus());
        assertEquals("line-nb-hz", users.getCityLineUuid());
        // The squad entry is both enabled and visible only once on duty; after going off it is
        // INVISIBLE again.
        assertTrue(squad.isEnabled() && squad.getVisibility() == View.VISIBLE);

        // on duty a pick changes the line on the server at once
        pick(0);
        await(route, "杭州-宁波");
        assertEquals("line-hz-nb", driver().get("currentLine").getAsString());

        squad.performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so later reads see only newer
        // starts.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplySquadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("line-hz-nb", next.getStringExtra("uuid"));
        assertEquals("杭州-宁波", next.getStringExtra("name"));

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        duty.performClick();
        await(duty, "出车");
        assertFalse(driver().get("onWork").getAsBoolean());
        assertFalse(users.getDutyStatus());
        // Going off duty clears the stored line uuid as well as the duty flag.
        assertNull(users.getCityLineUuid());
        assertEquals(View.INVISIBLE, squad.getVisibility());
    }

    @Test
    public void ordersInProgressBlockLineChangesAndGoingOff() throws Exception {
        // The seed is left unedited here, so today's trips stay and count as an order in progress.
        open();
        pick(0);
        duty.performClick();
        await(duty, "收车");
        await(route, "杭州-宁波");
        // today's trips mean an order is in progress
        route.performClick();
        idle();
        assertEquals("您已经有行程了，无法更换线路", ShadowToast.getTextOfLatestToast());
        // A null list shows the refusal produced only a toast and opened no line list.
        assertNull(lines());
        duty.performClick();
        idle();
        assertEquals("您还有行程未完成，无法收车", ShadowToast.getTextOfLatestToast());
        assertEquals("收车", duty.getText().toString());
        assertTrue(driver().get("onWork").getAsBoolean());
    }

    @Test
    public void eventsDriveThePanel() throws Exception {
        // yesterday's trip is under way, so the server refuses off duty
        restartServer(seed -> {
            noTripsToday(seed);
            find(seed, "trips", "trip-0").addProperty("status", "3");
            // With an empty lines array the label asks the driver to apply, and the duty click
            // starts ApplyRouteActivity instead of going on duty.
            find(seed, "drivers", "driver-1").add("lines", new JsonArray());
        });
        open();
        await(route, "申请线路");
        duty.performClick();
        assertEquals(ApplyRouteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new MessageEvent(4));
        assertEquals(View.GONE, route.getVisibility());
        EventBus.getDefault().post(new MessageEvent(5));
        assertEquals(View.VISIBLE, route.getVisibility());

        // 7 reloads the route status after a line is granted
        users.applyRoute("line-hz-nb").toBlocking().first();
        EventBus.getDefault().post(new MessageEvent(7));
        await(route, "选择线路");

        // network events redraw only while on duty
        EventBus.getDefault().post(new NetworkEvent(1));
        // Off duty, NetworkEvent(1) leaves the button text unchanged.
        assertEquals("出车", duty.getText().toString());
        pick(0);
        duty.performClick();
        await(duty, "收车");
        EventBus.getDefault().post(new NetworkEvent(1));
        assertEquals("收车", duty.getText().toString());
        EventBus.getDefault().post(new NetworkEvent(2));
        assertEquals("收车", duty.getText().toString());

        // 8 asks the server to end the duty on the stored line; its refusal is shown
        EventBus.getDefault().post(new MessageEvent(8));
        // The refusal arrives only after the server replies, so the test waits for a toast before
        // comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您有进行中的行程，暂不能收车", ShadowToast.getTextOfLatestToast());
        assertEquals("收车", duty.getText().toString());
        assertTrue(users.getDutyStatus());
    }
}
