package anda.travel.driver.home;

import static anda.travel.driver.home.HomeTest.dialogText;
import static anda.travel.driver.home.HomeTest.find;
import static anda.travel.driver.home.HomeTest.login;
import static anda.travel.driver.home.HomeTest.reseed;
import static anda.travel.driver.home.HomeTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.R;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;

/** Applying for lines: the list, one or all checked, the request and its success dialog. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRouteTest extends AppTestBase {

    private ApplyRouteActivity screen;
    private RecyclerView list;

    private void open() {
        login("13800000001");
        screen = Robolectric.buildActivity(ApplyRouteActivity.class).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idle();
    }

    private String lines() {
        return find(server.getState(), "drivers", "driver-1").get("lines").toString();
    }

    private TextView selectAll() {
        return (TextView) ((ViewGroup) screen.findViewById(R.id.head_view)).getChildAt(2);
    }

    private void apply() {
        screen.findViewById(R.id.btn_apply).performClick();
        idle();
    }

    @Test
    public void applyForTheCheckedLine() {
        open();
        // the driver's two lines are hidden, only 杭州 → 绍兴 is offered
        assertEquals("[杭州]", rowTexts(list, R.id.tv_start).toString());
        assertEquals("[绍兴]", rowTexts(list, R.id.tv_end).toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) row.findViewById(R.id.iv_check).performClick();
        }
        idle();
        apply();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("申请成功，请等待审核", dialogText(done, cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("[\"line-hz-nb\",\"line-nb-hz\",\"line-hz-sx\"]", lines());
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noneCheckedIsRefusedAndAllTogglesEveryLine() {
        open();
        apply();
        assertEquals("请先选择线路", ShadowToast.getTextOfLatestToast());

        // 全选 then 取消 leaves nothing checked
        selectAll().performClick();
        assertEquals("取消", selectAll().getText().toString());
        selectAll().performClick();
        assertEquals("全选", selectAll().getText().toString());
        ShadowToast.reset();
        apply();
        assertEquals("请先选择线路", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"line-hz-nb\",\"line-nb-hz\"]", lines());

        selectAll().performClick();
        apply();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("[\"line-hz-nb\",\"line-nb-hz\",\"line-hz-sx\"]", lines());
    }

    @Test
    public void scrolledRowsOfNewLinesStayVisible() throws Exception {
        // twenty lines the driver has, then twenty new ones: scrolling reuses the hidden rows
        server = reseed(server, seed -> {
            JsonArray lines = seed.getAsJsonArray("lines");
            JsonArray mine = new JsonArray();
            for (int i = 0; i < 40; i++) {
                JsonObject line = lines.get(0).getAsJsonObject().deepCopy();
                line.addProperty("uuid", "line-" + i);
                line.addProperty("lineNameEnd", "终点" + i);
                lines.add(line);
                if (i < 20) mine.add("line-" + i);
            }
            find(seed, "drivers", "driver-1").add("lines", mine);
        });
        open();
        for (int i = 0; i < 40; i++) list.scrollBy(0, 100);
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String end = ((TextView) row.findViewById(R.id.tv_end)).getText().toString();
            int n = end.startsWith("终点") ? Integer.parseInt(end.substring(2)) : -1;
            assertEquals(end, n >= 0 && n < 20 || end.equals("宁波") || end.equals("杭州")
                    ? View.GONE : View.VISIBLE, row.getVisibility());
        }
    }
}
