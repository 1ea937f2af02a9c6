/*
 * Renders each squad entry into item_apply_class with its passenger count, driver count, and start
 * and end times; the tv_add_class view is shown only when getIsAddRote returns "2".
 */
package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityDriverSquadEntity;

import android.content.Context;

import java.util.ArrayList;

class ApplySquadAdapter extends SuperAdapter<CityDriverSquadEntity> {


    public ApplySquadAdapter(Context context) {
        // Starts with an empty list; the activity's showSquads fills it through replaceAll.
        super(context, new ArrayList<CityDriverSquadEntity>(), R.layout.item_apply_class);
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int position, CityDriverSquadEntity item) {
        // Each setter returns the holder, so the calls chain on the same row view.
        superViewHolder.setText(R.id.tv_passenger_num, item.getMatchedPassNum())
                .setText(R.id.tv_car_number, item.getDriverNum())
                .setText(R.id.tv_start_time, item.getStartTripDate())
                .setText(R.id.tv_end_time, item.getEndTripDate())
                .setVisible(R.id.tv_add_class, item.getIsAddRote().equals("2") );
    }
}
