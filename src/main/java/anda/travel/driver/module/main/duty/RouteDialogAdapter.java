/*
 * Supplies the route list to the DialogPlus sheet in DutyFragment, one row per route showing its
 * line name. Rows are recycled through a ViewHolder kept in the view's tag. Item ids are
 * positions, so the fragment's click handler can index the same list directly.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.R;
import anda.travel.driver.data.entity.CityDriverRouteEntity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Describe : 选择线路列表适配器
 */

public class RouteDialogAdapter extends BaseAdapter {
    private Context context;
    private List<CityDriverRouteEntity> routes;
    private LayoutInflater inflater;

    public RouteDialogAdapter(Context context, List<CityDriverRouteEntity> routes) {
        this.context = context;
        // Holds the caller's list reference, so later changes to that list show up in getCount and
        // getView.
        this.routes = routes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int i) {
        return routes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the routes carry no numeric key here.
        return i;
    }

    @Override
    public android.view.View getView(int i, android.view.View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and looks up the label only for a new row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_list, viewGroup, false);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_route);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setText(routes.get(i).getLineName());

        return convertView;
    }

    class ViewHolder {
        TextView label;
    }
}
