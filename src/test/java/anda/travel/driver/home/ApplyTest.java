/*
 * Exercises ApplyRouteActivity and ApplySquadActivity while logged in as the seeded driver, using
 * list and date helpers from HomeTest. openRoutes logs in, starts the route screen and waits until
 * its list has rows. click pairs each tap with idle so replies posted to the main looper are
 * handled before the next check. The server's state is read back to confirm an application, and
 * restartServer with an edited seed sets up the empty and long-list cases.
 */
package anda.travel.driver.home;

import static anda.travel.driver.home.HomeTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import com.google.gson.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import anda.travel.driver.*;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;

/** Applying for lines (one or all checked) and the squads of a line day by day. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest extends AppTestBase {
    private ApplyRouteActivity screen;
    private RecyclerView list;
    /**
     * Kept so the test can pause and resume the same activity to trigger its reload.
     */
    private org.robolectric.android.controller.ActivityController<ApplyRouteActivity> controller;

    private void openRoutes() {
        login();
        controller = Robolectric.buildActivity(ApplyRouteActivity.class).setup();
        screen = controller.get();
        list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void applyForTheCheckedLine() throws Exception {
        openRoutes();
        // the driver's own two lines are hidden
        assertEquals("[杭州 绍兴]", rows(list, R.id.tv_start, R.id.tv_end).toString());
        View apply = screen.findViewById(R.id.btn_apply);
        click(apply);
        assertEquals("请先选择线路", ShadowToast.getTextOfLatestToast());

        // 全选 then 取消 leaves nothing checked
        TextView all = (TextView) ((ViewGroup) screen.findViewById(R.id.head_view)).getChildAt(2);
        click(all);
        assertEquals("取消", all.getText().toString());
        click(all);
        ShadowToast.reset();
        click(apply);
        assertEquals("请先选择线路", ShadowToast.getTextOfLatestToast());

        // Only visible rows are ticked, since rows for lines the driver already has exist but are
        // hidden.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) click(list.getChildAt(i).findViewById(R.id.iv_check));
        }
        click(apply);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("申请成功，请等待审核", text(done, TITLE));
        // The driver's line list in the server state now ends with the applied line, after the two
        // already held.
        assertEquals("[\"line-hz-nb\",\"line-nb-hz\",\"line-hz-sx\"]",
                find(server.getState(), "drivers", "driver-1").get("lines").toString());
        done.findViewById(OK).performClick();
        assertTrue(screen.isFinishing());

        // no lines left: the reload on resume empties the list
        restartServer(seed -> seed.add("lines", new JsonArray()));
        login();
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void scrolledRowsOfNewLinesStayVisible() throws Exception {
        // 20 lines the driver has, 20 new ones: scrolling reuses the hidden rows
        restartServer(seed -> {
            // Copies 0 to 19 are also given to the driver and must be hidden, while 20 to 39 are
            // new and must show; e.g. index 25 gets end name 新25.
            for (int i = 0; i < 40; i++) {
                JsonObject line = find(seed, "lines", "line-hz-nb").deepCopy();
                line.addProperty("uuid", "" + i);
                line.addProperty("lineNameEnd", (i < 20 ? "旧" : "新") + i);
                seed.getAsJsonArray("lines").add(line);
                if (i < 20) find(seed, "drivers", "driver-1").getAsJsonArray("lines").add("" + i);
            }
        });
        openRoutes();
        // Scrolling 4000 pixels in steps recycles row views, so a row hidden for an owned line
        // must become visible again when bound to a new one.
        for (int i = 0; i < 40; i++) list.scrollBy(0, 100);
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String end = ((TextView) row.findViewById(R.id.tv_end)).getText().toString();
            // The end name is the failure message; 绍兴 is the end of the one seed line the driver
            // does not already have.
            assertEquals(end, end.startsWith("新") || end.equals("绍兴"), row.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void squadsOfTheLineDayByDay() {
        login();
        // The uuid extra selects the seed line whose squads are loaded day by day.
        Intent intent = new Intent().putExtra("uuid", "line-hz-nb").putExtra("name", "杭州-宁波");
        ApplySquadActivity squads = Robolectric.buildActivity(ApplySquadActivity.class, intent).setup().get();
        RecyclerView list = squads.findViewById(R.id.recycler_view);
        TextView date = squads.findViewById(R.id.tv_select_date);

        // today: three squads with their passengers, drivers and times
        waitFor(() -> rows(list, R.id.tv_start_time).size() == 3);
        assertEquals("今天 " + monthDay(0), date.getText().toString());
        assertEquals("[3 1 08:00 09:00, 2 1 14:00 15:00, 0 0 19:00 20:00]", rows(list, R.id.tv_passenger_num,
                R.id.tv_car_number, R.id.tv_start_time, R.id.tv_end_time).toString());

        // not before today; tomorrow has one squad, and back to today three
        click(squads.findViewById(R.id.tv_last_day));
        assertEquals("今天已是最近一天", ShadowToast.getTextOfLatestToast());
        click(squads.findViewById(R.id.tv_next_day));
        waitFor(() -> rows(list, R.id.tv_start_time).size() == 1);
        assertEquals(monthDay(1), date.getText().toString());
        click(squads.findViewById(R.id.tv_last_day));
        waitFor(() -> rows(list, R.id.tv_start_time).size() == 3);

        // a picked day without squads shows the empty text
        click(date);
        // The seed has no squads four days ahead, so the list empties and tv_empty is shown.
        pickDate(4);
        waitFor(() -> rows(list, R.id.tv_start_time).isEmpty());
        assertEquals(monthDay(4), date.getText().toString());
        assertEquals(View.VISIBLE, squads.findViewById(R.id.tv_empty).getVisibility());
    }
}
