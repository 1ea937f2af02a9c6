/*
 * Renders one passenger row per CityTripPassDetailEntity in the trip detail list. convert sets
 * name, seat count and both addresses, restores the operation, phone and navigate views to visible
 * defaults, then adjusts them by passenger trip status. Recycled rows therefore never keep another
 * passenger's state. The activity attaches click handlers to these same view ids and uses the same
 * status to decide what a tap does.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityTripPassDetailEntity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class OrderDetailPassengerAdapter extends SuperAdapter<CityTripPassDetailEntity> {

    private Context context;

    /**
     * Point at the row converted last; convert reassigns them each call, so they are only
     * meaningful inside convert.
     */
    TextView operationView;
    ImageView phoneView;
    TextView navigateView;

    public OrderDetailPassengerAdapter(Context context, int layoutResId) {
        super(context, new ArrayList<>(), layoutResId);
        this.context = context;
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, CityTripPassDetailEntity item) {
        operationView = (TextView) holder.getView(R.id.tv_passenger_operation);
        phoneView = (ImageView) holder.getView(R.id.iv_phone);
        navigateView = (TextView) holder.getView(R.id.tv_navigate);

        // A count of "0" hides the count text; getPass_num must not be null, since equals is
        // called on it.
        if (item.getPass_num().equals("0")) {
            holder.setVisibility(R.id.tv_passenger_num, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_passenger_num, View.VISIBLE);
        }

        holder.setText(R.id.tv_passenger_name, item.getNickname())
            .setText(R.id.tv_passenger_num, item.getPass_num() + "人乘车")
            .setText(R.id.tv_start, item.getPassAboard())
            .setText(R.id.tv_end, item.getPassDebus());

        // A reused row first gets back the views and texts that a status below may have changed.
        operationView.setVisibility(View.VISIBLE);
        operationView.setEnabled(true);
        phoneView.setVisibility(View.VISIBLE);
        navigateView.setVisibility(View.VISIBLE);
        navigateView.setText("去接乘客");

        // "2" and "3" label the button with the action the activity confirms, and "3" also
        // retargets navigation. "4" hides phone and navigate, "0" disables the button and any
        // other value hides it. E.g. a row that moves from "3" to "4" loses its navigate link on
        // the next reload.
        switch (item.getPassTripStatus()) {
            case "2":
                // 2 行程开始，待司机确认已上车
                operationView.setText("确认上车");
                break;
            case "3":
                // 3 乘客已上车，待司机确认到达目的地
                operationView.setText("确认到达");
                navigateView.setText("去送乘客");
                break;
            case "4":
                // 4 乘客已送达
                operationView.setText("乘客已送达");
                navigateView.setVisibility(View.GONE);
                phoneView.setVisibility(View.GONE);
                break;
            case "0": // 0 该用户已取消行程
                operationView.setText("乘客已取消");
                operationView.setEnabled(false);
                break;
            default:
                operationView.setVisibility(View.GONE);
        }
    }
}
