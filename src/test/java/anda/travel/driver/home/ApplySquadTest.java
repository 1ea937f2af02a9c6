package anda.travel.driver.home;

import static anda.travel.driver.home.HomeTest.login;
import static anda.travel.driver.home.HomeTest.pickDate;
import static anda.travel.driver.home.HomeTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.R;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;

/** The squads of a line by day: next, previous (not before today), the picker, an empty day. */
@RunWith(RobolectricTestRunner.class)
public class ApplySquadTest extends AppTestBase {

    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("MM月dd日").format(day.getTime());
    }

    @Test
    public void squadsOfTheLineDayByDay() {
        login("13800000001");
        Intent intent = new Intent().putExtra("uuid", "line-hz-nb").putExtra("name", "杭州-宁波");
        ApplySquadActivity screen = Robolectric.buildActivity(ApplySquadActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TextView date = screen.findViewById(R.id.tv_select_date);
        View empty = screen.findViewById(R.id.tv_empty);
        ViewGroup head = screen.findViewById(R.id.head_view);
        assertEquals("杭州-宁波", ((TextView) head.getChildAt(1)).getText().toString());

        // today: three squads with their passengers, drivers and times
        waitFor(() -> rowTexts(list, R.id.tv_start_time).size() == 3);
        assertEquals("今天 " + day(0), date.getText().toString());
        assertEquals("[08:00, 14:00, 19:00]", rowTexts(list, R.id.tv_start_time).toString());
        assertEquals("[09:00, 15:00, 20:00]", rowTexts(list, R.id.tv_end_time).toString());
        assertEquals("[3, 2, 0]", rowTexts(list, R.id.tv_passenger_num).toString());
        assertEquals("[1, 1, 0]", rowTexts(list, R.id.tv_car_number).toString());

        // not before today
        screen.findViewById(R.id.tv_last_day).performClick();
        idle();
        assertEquals("今天已是最近一天", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rowTexts(list, R.id.tv_start_time).size());

        // tomorrow has one squad; back to today has three
        screen.findViewById(R.id.tv_next_day).performClick();
        waitFor(() -> rowTexts(list, R.id.tv_start_time).size() == 1);
        assertEquals(day(1), date.getText().toString());
        idle();
        screen.findViewById(R.id.tv_last_day).performClick();
        waitFor(() -> rowTexts(list, R.id.tv_start_time).size() == 3);
        assertEquals(View.GONE, empty.getVisibility());

        // a picked day without squads shows the empty text
        idle();
        screen.findViewById(R.id.tv_select_date).performClick();
        pickDate(4);
        waitFor(() -> rowTexts(list, R.id.tv_start_time).isEmpty());
        assertEquals(day(4), date.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // 申请线路 leaves for the route application
        head.getChildAt(2).performClick();
        assertEquals(ApplyRouteActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
