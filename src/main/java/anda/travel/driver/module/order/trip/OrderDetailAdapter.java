/*
 * List adapter for the activity's main RecyclerView, which carries the trip header added with
 * addHeaderView; it starts with an empty item list and the passenger row layout.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityTripPassDetailEntity;

import android.content.Context;

import java.util.ArrayList;

class OrderDetailAdapter extends SuperAdapter<CityTripPassDetailEntity> {

    public OrderDetailAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_order_passenger);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, CityTripPassDetailEntity item) {
    }
}
