/*
 * Shows CityRouteEntity rows, each with a checkbox. The checked state lives on the entities
 * themselves, so it survives row reuse, the select-all toggle writes to it, and getSelectedUuids
 * reads it back.
 */
package anda.travel.driver.module.main.home.apply.route;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityRouteEntity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class ApplyRouteAdapter extends SuperAdapter<CityRouteEntity> {

    private Context context;

    public ApplyRouteAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_apply_route);
        this.context = context;
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, final int position, CityRouteEntity data) {
        //申请标记为"1"时隐藏该项；行会被复用，其余项要重新显示
        holder.setVisibility(R.id.cv_item, data.getApplyFalg().equals("1") ? View.GONE : View.VISIBLE);
        // The icon is set on every bind, in both branches, because reused rows must not keep
        // another route's icon.
        if (data.getChecked())
            holder.setImageDrawable(R.id.iv_check, context.getResources().getDrawable(R.drawable.ic_check_box));
        else
            holder.setImageDrawable(R.id.iv_check, context.getResources().getDrawable(R.drawable.ic_uncheck_box));
        // A new listener is attached on each bind and captures this row's current entity.
        holder.setOnClickListener(R.id.iv_check, v -> onCheckClicked(data, v));
        holder.setText(R.id.tv_start, data.getLineNameStart());
        holder.setText(R.id.tv_end, data.getLineNameEnd());
    }

    /**
     * Flips the entity's flag, then redraws the whole list so the icon follows the change.
     */
    private void onCheckClicked(CityRouteEntity data, View view) {
        if (data.getChecked()) {
            data.setChecked(false);
        } else {
            data.setChecked(true);
        }
        notifyChanged();
    }

    /**
     * 更新选中项和选中列表
     *
     * @param flag true 取消全选，false 为全选
     */
    public void selectAll(boolean flag) {
        // A flag of true unchecks every item and false checks every item; either way the list is
        // redrawn once at the end.
        for (int i = 0; i < items.size(); i++) {
            if (!flag) {
                items.get(i).setChecked(true);
            } else {
                items.get(i).setChecked(false);
            }
        }
        notifyChanged();
    }

    /**
     * 获取选中线路的uuid，以逗号分隔
     */
    String getSelectedUuids() {
        StringBuilder uuidBuilder = new StringBuilder();
        for (CityRouteEntity routeEntity : items) {
            if (routeEntity.getChecked()) {
                uuidBuilder.append(routeEntity.getUuid());
                uuidBuilder.append(",");
            }
        }
        // Each checked uuid is followed by a comma, and the last comma is removed: checked "a" and
        // "b" give "a,b," and then "a,b". With nothing checked the result is "".
        return uuidBuilder.toString().equals("") ? "" :
                uuidBuilder.substring(0, uuidBuilder.length() - 1);
    }
}
