/*
 * Drives the shift-setting screen from start to finish: choosing start and end areas through the
 * area chooser, stepping between days, checking a shift and submitting it, then reading the
 * server's shift state. The screen is built directly with Robolectric, and its area choosers are
 * started for a result, so each is built from the captured request and its result is handed back
 * by deliver(). Clicks go through tap(), which spaces them more than 400 ms apart using the shared
 * lastClick time, because the screen drops a click that follows the last one within that window.
 */
package anda.travel.driver.shift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.R;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.main.duty.shiftsetting.OpenAreasChooseActivity;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingActivity;
import anda.travel.view.wheel.hh.WheelView;

/** The shift setting screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShiftSettingTest extends AppTestBase {

    /**
     * Wall-clock time of the last tap in milliseconds; being static, the spacing also holds across
     * tests in the same JVM.
     */
    private static long lastClick;
    /**
     * Built by open(); every instance helper reads views from it, so open() must run first.
     */
    private Activity screen;

    /**
     * Records the type of each MessageEvent posted on the default EventBus while registered.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            types.add(event.type);
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void driverSetsAShift() {
        // Areas are found by name across the chooser's wheels, and with both points set, the
        // route's three shifts for today load.
        open();
        choose(R.id.tv_start_point, "西湖区");
        choose(R.id.tv_end_point, "鄞州区");
        assertEquals("西湖区", text(R.id.tv_start_point));
        assertEquals("鄞州区", text(R.id.tv_end_point));
        List<CheckBox> items = items();
        assertEquals(3, items.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("19:00-20:00", items.get(2).getText().toString());
        // Submitting stays disabled until a shift is checked.
        assertFalse(view(R.id.tv_setting).isEnabled());

        click(items.get(2));
        assertTrue(view(R.id.tv_setting).isEnabled());
        Events events = new Events();
        // Registered only around the submit and unregistered in finally, so a failure does not
        // leave the subscriber on the shared bus.
        EventBus.getDefault().register(events);
        try {
            click(view(R.id.tv_setting));
            waitFor(screen::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(screen.isFinishing());
        assertEquals("班次设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.types.contains(16));
        assertEquals("[]", drivers("shift-1"));
        // The server's state lists no driver on shift-1 and this driver on the chosen shift-3.
        assertEquals("[\"driver-1\"]", drivers("shift-3"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void areasComeFromTheServerForTheOtherPointAndCancelKeepsThePoint() throws Exception {
        open();
        choose(R.id.tv_start_point, "西湖区");
        // The end chooser offers only the areas a line reaches from the chosen start.
        click(view(R.id.tv_end_point));
        // Built from the request's intent, the chooser sees what the screen passed it; its area
        // wheel then holds only the one area reachable from 西湖区.
        ShadowActivity.IntentForResult request = nextChooser();
        OpenAreasChooseActivity chooser = Robolectric
                .buildActivity(OpenAreasChooseActivity.class, request.intent).setup().get();
        assertArrayEquals(new String[]{"鄞州区"}, wheel(chooser, R.id.id_area).getDisplayedValues());
        chooser.findViewById(R.id.cancel_btn).performClick();
        // Cancelling still finishes the chooser and returns a result, which leaves the end point
        // empty and the shift panel hidden.
        deliver(request, chooser);
        assertEquals("", text(R.id.tv_end_point));
        assertEquals(View.GONE, view(R.id.rl_shift).getVisibility());

        // Cancelling the start chooser keeps the start point and its id.
        click(view(R.id.tv_start_point));
        request = nextChooser();
        chooser = Robolectric.buildActivity(OpenAreasChooseActivity.class, request.intent).setup().get();
        // Tapping the chooser's background acts as a cancel.
        chooser.findViewById(R.id.viewBg).performClick();
        deliver(request, chooser);
        assertEquals("西湖区", text(R.id.tv_start_point));
        choose(R.id.tv_end_point, "鄞州区");
        assertEquals(3, items().size());

        // With no lines open the chooser is not opened; a toast says so.
        restartServer(seed -> seed.add("closedLines", seed.remove("lines")));
        // The restart replaces the server, so the test logs in again before clicking.
        login();
        click(view(R.id.tv_start_point));
        waitFor(() -> "当前没有可选的站点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前没有可选的站点", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void dayLabelStepsFromTodayToTheDayAfterTomorrow() {
        open();
        TextView day = (TextView) view(R.id.tv_current_time);
        assertEquals("今天 " + monthDay(0), day.getText().toString());
        choose(R.id.tv_start_point, "西湖区");
        choose(R.id.tv_end_point, "鄞州区");
        // On today the back arrow is disabled until the day moves forward, and on the day after
        // tomorrow the forward arrow is disabled, so three days are reachable.
        assertFalse(view(R.id.tv_time_left).isEnabled());
        assertTrue(view(R.id.tv_time_right).isEnabled());

        click(view(R.id.tv_time_right));
        assertEquals("明天 " + monthDay(1), day.getText().toString());
        assertTrue(view(R.id.tv_time_left).isEnabled());
        // Tomorrow has one shift: it is loaded but the list is hidden.
        waitFor(() -> items().size() == 1);
        assertEquals(1, items().size());
        assertEquals(View.GONE, view(R.id.rv_time).getVisibility());

        click(view(R.id.tv_time_right));
        assertEquals("后天 " + monthDay(2), day.getText().toString());
        assertFalse(view(R.id.tv_time_right).isEnabled());
        // The day after tomorrow has no shifts, which a toast reports.
        waitFor(() -> "当天暂无班次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当天暂无班次", ShadowToast.getTextOfLatestToast());

        click(view(R.id.tv_time_left));
        assertEquals("明天 " + monthDay(1), day.getText().toString());
        assertTrue(view(R.id.tv_time_left).isEnabled());
        assertTrue(view(R.id.tv_time_right).isEnabled());
        click(view(R.id.tv_time_left));
        assertEquals("今天 " + monthDay(0), day.getText().toString());
        assertFalse(view(R.id.tv_time_left).isEnabled());
        waitFor(() -> items().size() == 3);
        assertEquals(View.VISIBLE, view(R.id.rv_time).getVisibility());
    }

    @Test
    public void shiftListShowsForSeveralKeepsOneCheckedAndRouteErrorsShow() {
        open();
        // One shift on the first lookup: the list stays hidden.
        choose(R.id.tv_start_point, "鄞州区");
        choose(R.id.tv_end_point, "西湖区");
        assertEquals(View.VISIBLE, view(R.id.rl_shift).getVisibility());
        assertEquals(View.GONE, view(R.id.rv_time).getVisibility());

        // No line between the points: the server's message is shown.
        choose(R.id.tv_start_point, "滨江区");
        // Choosing 滨江区 while the end stays 西湖区 queries a pair with no line, and the server's
        // message appears as a toast.
        waitFor(() -> "该起终点之间暂未开通线路".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该起终点之间暂未开通线路", ShadowToast.getTextOfLatestToast());

        choose(R.id.tv_start_point, "西湖区");
        choose(R.id.tv_end_point, "鄞州区");
        assertEquals(View.VISIBLE, view(R.id.rv_time).getVisibility());
        assertEquals("[false, false, false]", checks());
        // Checking a second box unchecks the first, so at most one shift is checked; unchecking it
        // disables submitting again.
        click(items().get(0));
        click(items().get(2));
        assertEquals("[false, false, true]", checks());
        assertTrue(view(R.id.tv_setting).isEnabled());
        click(items().get(2));
        assertEquals("[false, false, false]", checks());
        assertFalse(view(R.id.tv_setting).isEnabled());
    }

    @Test
    public void fastClicksAreDroppedAndTappingOutsideCloses() {
        open();
        // A second click within 400 ms of the last does nothing.
        tap(view(R.id.tv_start_point));
        // Runs only the view binding's re-enable, the first task the click posted.
        shadowOf(Looper.getMainLooper()).runOneTask();
        view(R.id.tv_end_point).performClick();
        idle();
        // Only one chooser request exists, because the end-point click came too soon after the
        // start-point tap and was dropped.
        assertEquals(0x42, nextChooser().requestCode & 0xffff);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // Taps on the panel keep the screen; a tap outside it within 400 ms is dropped too.
        tap(view(R.id.ll_pop));
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Too soon after the panel tap, so this outside click is dropped; the next click(), spaced
        // by tap(), closes the screen.
        view(R.id.rl_outside).performClick();
        assertFalse(screen.isFinishing());
        click(view(R.id.rl_outside));
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private void open() {
        login();
        // setup() takes the activity to its resumed state; idle() then lets its posted startup
        // work finish.
        screen = Robolectric.buildActivity(ShiftSettingActivity.class).setup().get();
        idle();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A click more than 400 ms after the last one, then the app's work it starts. */
    private static void click(View v) {
        // Running the work the click set going lets its results, such as a started chooser or a
        // toast, be seen on return.
        tap(v);
        idle();
    }

    private static void tap(View v) {
        // Sleeps whatever remains of 450 ms since the last tap, a margin over the 400 ms window; a
        // tap 100 ms after the last sleeps 350 ms, one after 600 ms does not sleep.
        long wait = lastClick + 450 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Pending main-looper work runs first, so the click lands on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        // Taken after the click, so the next gap is measured from when this one finished.
        lastClick = System.currentTimeMillis();
    }

    private ShadowActivity.IntentForResult nextChooser() {
        // Peeking while waiting means the request is removed only once, by the line below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Picks the area in the chooser the point opens, and hands its result back. */
    private void choose(int point, String areaName) {
        click(view(point));
        ShadowActivity.IntentForResult request = nextChooser();
        assertNotNull("no chooser for " + areaName, request);
        OpenAreasChooseActivity chooser = Robolectric
                .buildActivity(OpenAreasChooseActivity.class, request.intent).setup().get();
        // Searches each province and city for the first area with this name and selects it, the
        // labelled break leaving all three loops at once; if none matches, the wheels stay on
        // their last positions and that area is confirmed.
        pick:
        for (int p = 0; p < wheel(chooser, R.id.id_province).getDisplayedValues().length; p++) {
            wheel(chooser, R.id.id_province).setCurrentItem(p);
            // Counts and names are read after each setCurrentItem rather than once, so they
            // reflect the positions just set.
            for (int c = 0; c < wheel(chooser, R.id.id_city).getDisplayedValues().length; c++) {
                wheel(chooser, R.id.id_city).setCurrentItem(c);
                String[] names = wheel(chooser, R.id.id_area).getDisplayedValues();
                for (int a = 0; a < names.length; a++) {
                    if (names[a].equals(areaName)) {
                        wheel(chooser, R.id.id_area).setCurrentItem(a);
                        break pick;
                    }
                }
            }
        }
        chooser.findViewById(R.id.comfirm_btn).performClick();
        deliver(request, chooser);
    }

    private void deliver(ShadowActivity.IntentForResult request, Activity chooser) {
        // The chooser must have finished before its result is delivered, on confirm and cancel
        // alike.
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and data to the screen as the answer to the original
        // request intent.
        shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        idle();
    }

    private static WheelView wheel(Activity chooser, int id) {
        return chooser.findViewById(id);
    }

    /** The shift check boxes, laid out. */
    private List<CheckBox> items() {
        View root = screen.getWindow().getDecorView();
        // Laying out the whole window at 1080x1920 makes the list bind its holders; a position
        // still without a holder adds null, so the size always equals the adapter's item count.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = (RecyclerView) view(R.id.rv_time);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            boxes.add(holder == null ? null : (CheckBox) holder.itemView.findViewById(R.id.ck_choose));
        }
        return boxes;
    }

    private String checks() {
        List<Boolean> checked = new ArrayList<>();
        for (CheckBox box : items()) {
            checked.add(box.isChecked());
        }
        return checked.toString();
    }

    private String drivers(String shiftUuid) {
        // Scans the server's current shifts for this uuid and returns its drivers array as JSON
        // text, or null when no shift has it.
        for (JsonElement e : server.getState().getAsJsonArray("shifts")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uuid").getAsString().equals(shiftUuid)) {
                return s.get("drivers").toString();
            }
        }
        return null;
    }

    private static String monthDay(int plusDays) {
        // Zero-padded month and day, in the pattern the day label uses.
        return LocalDate.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern("MM月dd日"));
    }
}
