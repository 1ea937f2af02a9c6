/*
 * Shows shift windows as checkboxes labelled "earlyStart-lateStart" and keeps at most one of them
 * checked. Each click clears every entity's flag and copies the clicked box's new state into its
 * entity. It then tells the listener whether anything is now checked and redraws the list.
 * getCheckedUuids reads the flags back for submission.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.ShiftSettingEntity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 班次时间的填充
 */
public class ShiftSettingAdapter extends SuperAdapter<ShiftSettingEntity> {

    /**
     * Must be set through setListener before the first item click, because onCheckChanged calls it
     * without a null check.
     */
    private HasCheckBox listener;

    public ShiftSettingAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_shift_choose);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, ShiftSettingEntity data) {
        CheckBox checkBox = holder.getView(R.id.ck_choose);
        checkBox.setText(String.format("%s-%s", data.getEarlyStart(), data.getLateStart()));
        holder.setOnClickListener(R.id.ck_choose, view -> onItemCheckClicked(data, checkBox, view));
        // The check state is restored from the entity on every bind, so a recycled row shows its
        // own item's state and not the previous one's.
        checkBox.setChecked(data.isCheck());
    }

    private void onItemCheckClicked(ShiftSettingEntity data, CheckBox checkBox, View view) {
        onCheckChanged(data, checkBox);
    }

    private void onCheckChanged(ShiftSettingEntity data, CheckBox checkBox) {
        setAllChecked(false);
        // The box has already toggled when the click arrives, so clicking the checked item leaves
        // nothing checked and the listener receives false.
        data.setCheck(checkBox.isChecked());
        listener.onListenerHasCheckBox(hasAnyChecked());
        notifyDataSetChanged();
    }

    public void setListener(HasCheckBox onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * 是否有一个或一个以上在检查的
     */
    private boolean hasAnyChecked() {
        List<ShiftSettingEntity> shifts = getData();
        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 所有选项设置为指定的选中状态
     */
    private void setAllChecked(boolean checked) {
        List<ShiftSettingEntity> shifts = getData();
        for (int i = 0; i < shifts.size(); i++) {
            shifts.get(i).setCheck(checked);
        }
    }

    /**
     * 取出选中的班次
     */
    public String getCheckedUuids() {

        // Example: with uuids "a" and "b" checked, the builder holds "a,b," and the trailing comma
        // is removed, giving "a,b". With none checked, the result is an empty string.
        StringBuilder sb = new StringBuilder();

        List<ShiftSettingEntity> shifts = getData();

        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).isCheck()) {
                sb.append(shifts.get(i).getUuid());
                sb.append(",");
            }
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    public interface HasCheckBox {
        void onListenerHasCheckBox(boolean hasCheckBox);
    }
}
