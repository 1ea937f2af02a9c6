/*
 * Lists the passenger orders of a trip in a RecyclerView, one row per entity, using the
 * item_trip_detail layout. onBind styles each row by status through bindStatusItem. It then shows
 * the top spacer only on the first row and the bottom spacer only on the last, so a single row
 * shows both. The activity replaces the whole list on each load and listens for clicks on each
 * row's operation button and more icon.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityTripPassDetailEntity;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.util.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class TripListAdapter extends SuperAdapter<CityTripPassDetailEntity> {

    private Context context;

    /**
     * Starts with an empty list; rows appear once replaceAll is called with loaded data.
     */
    public TripListAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_trip_detail);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, CityTripPassDetailEntity passDetailEntity) {
        bindStatusItem(superViewHolder, passDetailEntity);
        // Rows after the first use INVISIBLE rather than GONE, so they still reserve the header
        // space's height; the footer uses GONE, so only the last row gets the extra bottom room.
        if (layoutPosition != 0) {
            superViewHolder.setVisibility(R.id.space_head, View.INVISIBLE);
        } else {
            superViewHolder.setVisibility(R.id.space_head, View.VISIBLE);
        }
        if (layoutPosition == getData().size() - 1) {
            superViewHolder.setVisibility(R.id.space_footer, View.VISIBLE);
        } else {
            superViewHolder.setVisibility(R.id.space_footer, View.GONE);
        }
    }


    /**
     * Accepts TripListDetailEntity, so each CityTripPassDetailEntity row passes in as one. The
     * checks run in a fixed order and the first match wins: subStatus up to 20300, then exactly
     * 20400, then exactly 30100, then mainStatus 40, and anything else is drawn as cancelled. For
     * example, subStatus 20350 matches none of the first three, so the row shows as complete if
     * mainStatus is 40 and as cancelled otherwise.
     */
    private void bindStatusItem(SuperViewHolder holder, TripListDetailEntity tripDetail) {
        String status;
        Drawable begin;
        int color;
        TextView tvAddress = (TextView) holder.getView(R.id.tv_passenger_address);
        TextView tvOperation = (TextView) holder.getView(R.id.tv_passenger_operation);
        // Rows are recycled, so the divider is hidden here and only the 30100 branch shows it
        // again; each branch likewise sets the operation button and the more icon explicitly.
        holder.setVisibility(R.id.line, View.GONE);
        // Cancelled rows also keep this background, since neither the complete nor the cancel
        // branch sets bgId.
        int bgId = R.drawable.shape_trip_detail_top_status_four;//默认为完成

        if (tripDetail.getSubStatus() <= 20300) {//待接
            status = "待接";
            begin = context.getResources().getDrawable(R.drawable.dra_order_start);
            tvAddress.setText(StringUtils.safeText(tripDetail.getOriginAddress()));
            holder.setVisibility(R.id.iv_more, View.VISIBLE);
            tvOperation.setVisibility(View.VISIBLE);
            tvOperation.setText(R.string.trip_confirm_up_car);
            tvOperation.setBackground(context.getResources().getDrawable(R.drawable.trip_detail_car_up));
            tvOperation.setTextColor(context.getResources().getColor(R.color.order_start));
            bgId = R.drawable.shape_trip_detail_top_status_one;
            color = R.color.white;
        } else if (tripDetail.getSubStatus() == 20400) {//待送，可以下车
            status = "待送";
            begin = context.getResources().getDrawable(R.drawable.dra_order_end);
            tvAddress.setText(StringUtils.safeText(tripDetail.getDestAddress()));
            holder.setVisibility(R.id.iv_more, View.VISIBLE);
            tvOperation.setVisibility(View.VISIBLE);
            tvOperation.setText(R.string.trip_confirm_down_car);
            tvOperation.setBackground(context.getResources().getDrawable(R.drawable.trip_detail_car_down));
            tvOperation.setTextColor(context.getResources().getColor(R.color.order_end));
            bgId = R.drawable.shape_trip_detail_top_status_two;
            color = R.color.white;
        } else if (tripDetail.getSubStatus() == 30100) {//到达
            status = "到达";
            begin = context.getResources().getDrawable(R.drawable.dra_order_end);
            tvAddress.setText(StringUtils.safeText(tripDetail.getDestAddress()));
            tvOperation.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_more, View.GONE);
            holder.setVisibility(R.id.line, View.VISIBLE);
            bgId = R.drawable.shape_trip_detail_top_status_three;
            color = R.color.tvcolor1;
        } else if (tripDetail.getMainStatus() == 40) {//完成
            status = "完成";
            begin = context.getResources().getDrawable(R.drawable.home_icon_new);
            tvOperation.setVisibility(View.GONE);
            // Completed rows show the paid fare instead of an address; a fare of 35 prints
            // 已支付车费35元.
            tvAddress.setText(String.format("已支付车费%s元", tripDetail.getDrvTotalFare()));
            color = R.color.tvcolor2;
            holder.setVisibility(R.id.iv_more, View.GONE);
        } else {//取消
            status = "取消";
            begin = context.getResources().getDrawable(R.drawable.home_icon_new);
            // An empty or null cancel reason falls back to fixed placeholder text, so the address
            // line is not left blank.
            tvAddress.setText(TextUtils.isEmpty(tripDetail.getCancelReason()) ? "取消原因：无" : tripDetail.getCancelReason());
            tvOperation.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_more, View.GONE);
            color = R.color.tvcolor2;
        }
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        tvStatus.setText(status);
        // color holds a resource id, which is resolved here to the actual colour value.
        tvStatus.setTextColor(context.getResources().getColor(color));
        holder.setBackgroundResource(R.id.ll_status, bgId);
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing for a
        // drawable without bounds. Both sides here use the minimum width, so the icon is drawn
        // square.
        begin.setBounds(0, 0, begin.getMinimumWidth(), begin.getMinimumWidth());
        tvAddress.setCompoundDrawables(begin, null, null, null);


    }


}
