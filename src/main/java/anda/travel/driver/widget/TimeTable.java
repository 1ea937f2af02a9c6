/*
 * Adds three texts in order: the start date, a "至" label and the end date. Tapping a date opens a
 * DatePickerDialog set to that end's current value and limited to today at the latest. setDate
 * stores the pick, keeps the range in order, refreshes both texts and tells the listener. Dates
 * are kept as strings and ordered by string comparison, which works because the format has a fixed
 * width with the year first.
 */
package anda.travel.driver.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A start and an end date ("yyyy-MM-dd"), both yesterday at first. Tapping either opens a date
 * picker; after a pick the range is kept in order (start not after end) and the listener is told.
 */
public class TimeTable extends LinearLayout {

    public interface DateListener {
        void onDateRangeChanged(String start, String end);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final TextView tvStart;
    private final TextView tvEnd;
    private String startDate;
    private String endDate;
    private DateListener dateListener;

    public TimeTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Both ends start on the same day, so the first range is one day long.
        startDate = endDate = format.format(yesterday.getTime());

        tvStart = newText();
        tvStart.setOnClickListener(v -> pick(true));
        TextView to = newText();
        to.setText("至");
        tvEnd = newText();
        tvEnd.setOnClickListener(v -> pick(false));
        showDates();
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Sets one end of the range; the other end moves along if the range would turn backwards.
     */
    private void setDate(boolean start, String date) {
        if (start) {
            startDate = date;
            // If the new start is after the end, the end moves up to it, so picking a start later
            // than the end gives a one-day range on that day.
            if (startDate.compareTo(endDate) > 0) {
                endDate = startDate;
            }
        } else {
            endDate = date;
            if (endDate.compareTo(startDate) < 0) {
                startDate = endDate;
            }
        }
        showDates();
        if (dateListener != null) {
            dateListener.onDateRangeChanged(startDate, endDate);
        }
    }

    private void pick(boolean start) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar stays at the current time and the dialog opens on
            // today.
            calendar.setTime(format.parse(start ? startDate : endDate));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // The picker counts months from 0, hence month + 1. The %04d and %02d patterns pad every
        // field, so the strings keep the fixed width that the comparisons in setDate rely on.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, day) ->
                setDate(start, String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showDates() {
        tvStart.setText(startDate);
        tvEnd.setText(endDate);
    }

    private TextView newText() {
        TextView tv = new TextView(getContext());
        // 10 dp of padding, turned into pixels with the screen density and rounded.
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv);
        return tv;
    }
}
