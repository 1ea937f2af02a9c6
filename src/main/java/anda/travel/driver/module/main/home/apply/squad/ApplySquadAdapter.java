package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityDriverSquadEntity;

import android.content.Context;

import java.util.ArrayList;

class ApplySquadAdapter extends SuperAdapter<CityDriverSquadEntity> {


    public ApplySquadAdapter(Context context) {
        // Starts with an empty list. Rows appear only after replaceAll.
        super(context, new ArrayList<CityDriverSquadEntity>(), R.layout.item_apply_class);
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutId, CityDriverSquadEntity o) {
        superViewHolder.setText(R.id.tv_passenger_num, o.getMatchedPassNum())
                .setText(R.id.tv_car_number, o.getDriverNum())
                .setText(R.id.tv_start_time, o.getStartTripDate())
                .setText(R.id.tv_end_time, o.getEndTripDate())
                .setVisible(R.id.tv_add_class, o.getIsAddRote().equals("2") );
    }
}
