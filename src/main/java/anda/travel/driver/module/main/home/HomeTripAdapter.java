/*
 * Binds each CityTripEntity into an item_order_list row, showing the trip date re-formatted as
 * MM月dd日, the line's two ends joined by an arrow, the trip interval's start and end, a passenger
 * line and a status label. The adapter starts with an empty list, and its rows are filled through
 * SuperAdapter.
 */
package anda.travel.driver.module.main.home;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityTripEntity;
import anda.travel.utils.DateUtil;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class HomeTripAdapter extends SuperAdapter<CityTripEntity> {
    private Context context;

    public HomeTripAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_order_list);
        this.context = context;
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, CityTripEntity item) {
        final TextView tvDate = holder.getView(R.id.tv_date);
        final TextView tvTime = holder.getView(R.id.tv_time);
        final TextView tvStatus = holder.getView(R.id.tv_status);
        final TextView tvPassengerNum = holder.getView(R.id.tv_passenger_num);

        // The row's views are looked up before this check, and a null item returns without setting
        // any text, so a reused row keeps the previous item's text.
        if (item == null)
            return;

        Date date = null;
        try {
            // Expects tripDate in yyyy-MM-dd form; if parsing fails, the trace is printed and date
            // stays null but is still passed to formatDate.
            date = DateUtil.parse(item.getTripDate(), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDate.setText(DateUtil.formatDate(date, "MM月dd日"));

        //行程
        tvTime.setText(item.getLineNameStart() + " → " + item.getLineNameEnd());

        holder.setText(R.id.tv_start, item.getTripIntervalStart())
                .setText(R.id.tv_end, item.getTripIntervalEnd());

        // Trip type 2 shows the fixed text 乘客已包车 in place of the passenger count.
        if (item.getTripType() == 2)
            tvPassengerNum.setText("乘客已包车");
        else
            tvPassengerNum.setText(String.format("乘客人数：%s", item.getPersonTotle()));
        setStatusText(tvStatus, item);
    }

    private void setStatusText(TextView tv, CityTripEntity item) {
        // Status codes "0" to "5" each map to a label, and any other string blanks the field. The
        // status must not be null, because switching on a null String throws NullPointerException.
        switch (item.getStatus()) {
            case "0":
                tv.setText("已取消");
                break;
            case "1":
                tv.setText("等待出发");
                break;
            case "2":
                tv.setText("即将开始");
                break;
            case "3":
                tv.setText("行程已开始");
                break;
            case "4":
                tv.setText("已完成");
                break;
            case "5":
                tv.setText("已超时");
                break;
            default:
                tv.setText("");
                break;
        }
    }
}
