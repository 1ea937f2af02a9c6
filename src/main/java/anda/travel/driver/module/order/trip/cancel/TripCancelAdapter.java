/*
 * List adapter for cancel reasons that remembers one selected position, draws that row as
 * selected, and returns its tag name for submission. The activity sets the position on tap and
 * reads getSelectedTagName when the submit button is pressed.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.utils.TypeUtil;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class TripCancelAdapter extends SuperAdapter<CancelReasonEntity> {

    /**
     * -1 means nothing is chosen; getSelectedTagName then returns an empty string, which the
     * presenter rejects.
     */
    private int selectedPosition = -1;

    public TripCancelAdapter(Context context, int layoutResId) {
        super(context, new ArrayList<CancelReasonEntity>(), layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CancelReasonEntity item) {
        holder.setText(R.id.tv_content, TypeUtil.getValue(item.tagName));
        // Example: after setSelectedPosition(2), only the row bound with position 2 gets the
        // selected state and a visible iv_select; every other row hides iv_select with GONE.
        boolean selected = selectedPosition == position;
        holder.getView(R.id.layout).setSelected(selected);
        holder.getView(R.id.tv_content).setSelected(selected);
        holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows so the old selection is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public String getSelectedTagName() {
        if (selectedPosition < 0) {
            return "";
        }
        // The stored position is used directly as an index into items. Only negative values are
        // checked above, so callers must pass an index below the data size.
        CancelReasonEntity reasonEntity = items.get(selectedPosition);
        if (reasonEntity == null) {
            return "";
        }
        return TypeUtil.getValue(reasonEntity.tagName);
    }
}
