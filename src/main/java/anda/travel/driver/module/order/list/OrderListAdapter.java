/*
 * Binds each trip-history entity to a list row: a date header, a time window, start and end names,
 * a passenger line and a status label. The date header shows on the first row and on any row whose
 * trip date differs from the row above, so consecutive rows of one day share one header. The
 * grouping only compares each row with its immediate predecessor in the adapter's items list.
 */
package anda.travel.driver.module.order.list;

import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityHistoryEntity;
import anda.travel.utils.DateUtil;
import anda.travel.view.refreshview.RefreshAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class OrderListAdapter extends RefreshAdapter<CityHistoryEntity> {

    private Context context;

    /**
     * Hands the base adapter an empty list of its own to start with.
     */
    public OrderListAdapter(Context context, int layoutId) {
        super(context, new ArrayList<CityHistoryEntity>(), layoutId);
        this.context = context;

    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, final CityHistoryEntity entity) throws Exception {

        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvPassengerNum = (TextView) holder.getView(R.id.tv_passenger_num);

        String timeLabel;
        if (position == 0) {
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
            // The first row has no predecessor, so its header is always visible; the yyyy-MM-dd
            // trip date is reparsed and shown as month and day.
            timeLabel = DateUtil.formatDate(DateUtil.parseDate(entity.getTripDate(), "yyyy-MM-dd"), "MM月dd日");
        } else {
            // 与上一条同一天时不重复显示日期
            CityHistoryEntity lastEntity = items.get(position - 1);
            // If parsing fails, the exception is only logged, the label stays null and the
            // header's visibility is left as it was.
            timeLabel = null;
            try {
                timeLabel = DateUtil.formatDate(DateUtil.parseDate(entity.getTripDate(), "yyyy-MM-dd"), "MM月dd日");
                // Compares the formatted month-day strings, so two trips with the same month and
                // day count as one day even if their years differ.
                boolean isSameDay = timeLabel.equals(DateUtil.formatDate(DateUtil.parseDate(lastEntity.getTripDate(), "yyyy-MM-dd"), "MM月dd日"));
                holder.setVisibility(R.id.tv_date, isSameDay ? View.GONE : View.VISIBLE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String start = entity.getEarlyStartTime();
        String end = entity.getDeadlineStartTime();
        // Drops the last three characters of each bound; for example 08:30:00 becomes 08:30. Each
        // value must be at least three characters long or substring throws.
        tvTime.setText(start.substring(0, start.length() - 3) + " - " + end.substring(0, end.length() - 3));

        holder.setText(R.id.tv_date, timeLabel)
                .setText(R.id.tv_start, entity.getStartName())
                .setText(R.id.tv_end, entity.getEndName());

        // Trip type 2 shows a fixed charter text instead of a passenger count.
        if (entity.getTripType() == 2)
            tvPassengerNum.setText("乘客已包车");
        else
            tvPassengerNum.setText(String.format("乘客人数：%s", entity.getPassNum()));

        setStatusText(tvStatus, entity);

    }

    /**
     * Maps the string status codes 0 to 5 to fixed labels; any other code clears the text, so a
     * reused row does not keep an earlier status.
     */
    private void setStatusText(TextView tvStatus, CityHistoryEntity entity) {
        switch (entity.getStatus()) {
            case "0":
                tvStatus.setText("已取消");
                break;
            case "1":
                tvStatus.setText("等待出发");
                break;
            case "2":
                tvStatus.setText("去接乘客");
                break;
            case "3":
                tvStatus.setText("行程已开始");
                break;
            case "4":
                tvStatus.setText("已完成");
                break;
            case "5":
                tvStatus.setText("已超时");
                break;
            default:
                tvStatus.setText("");
                break;
        }
    }
}
