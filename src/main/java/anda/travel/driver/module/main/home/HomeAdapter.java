/*
 * Binds each CityTripEntity into one item_order_list row. The trip date is reparsed from
 * yyyy-MM-dd into a month-day label, and the start and end line names are joined with an arrow.
 * The row also shows the interval start and end, a passenger count or charter label, and a status
 * label. The adapter starts with an empty ArrayList. HomeFragment adds a header and a footer
 * around the rows and swaps in new data through replaceAll.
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

public class HomeAdapter extends SuperAdapter<CityTripEntity> {
    public HomeAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_order_list);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, CityTripEntity item) {
        TextView dateTv   = (TextView) holder.getView(R.id.tv_date);
        TextView timeTv   = (TextView) holder.getView(R.id.tv_time);
        TextView statusTv = (TextView) holder.getView(R.id.tv_status);
        TextView numTv    = (TextView) holder.getView(R.id.tv_passenger_num);

        // A null item leaves every view in the row as it was.
        if (null != item) {
            Date date = null;
            // Any exception from stringToDate is printed and leaves date null, and that null still
            // goes to dateToString. A valid value such as year-03-05 becomes the label 03月05日.
            try {
                date = DateUtil.stringToDate(item.getTripDate(), "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateTv.setText(DateUtil.dateToString(date, "MM月dd日"));

            timeTv.setText(item.getLineNameStart() + " → " + item.getLineNameEnd());

            holder.setText(R.id.tv_start, item.getTripIntervalStart()).setText(R.id.tv_end, item.getTripIntervalEnd());

            // trip type 2: the passenger has chartered the car
            if (item.getTripType() == 2) {
                numTv.setText("乘客已包车");
            } else {
                numTv.setText(String.format("乘客人数：%s", item.getPersonTotle()));
            }
            // Status is applied last, after every other field of the row is filled.
            showStatus(statusTv, item);
        }
    }

    private void showStatus(TextView statusTv, CityTripEntity itemValue) {
        // The status arrives as a string code from "0" to "5": cancelled, waiting to depart,
        // picking up, trip started, finished, timed out.
        switch (itemValue.getStatus()) {
            case "0":
                statusTv.setText("已取消");
                break;
            case "1":
                statusTv.setText("等待出发");
                break;
            case "2":
                statusTv.setText("去接乘客");
                break;
            case "3":
                statusTv.setText("行程已开始");
                break;
            case "4":
                statusTv.setText("已完成");
                break;
            case "5":
                statusTv.setText("已超时");
                break;
            // Any other code blanks the label, so a reused row never keeps the previous trip's
            // status.
            default:
                statusTv.setText("");
                break;
        }
    }
}
