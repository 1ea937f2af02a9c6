/*
 * Binds the views of the open-area chooser screen into fields of its activity and releases them
 * again. The constructor looks up each view by id in the given root and fails if one is missing or
 * has the wrong type. unbind clears every field and then the target, so it may run only once per
 * binding.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.view.wheel.hh.WheelView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenAreasChooseActivity_ViewBinding<T extends OpenAreasChooseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OpenAreasChooseActivity_ViewBinding(T target, View source) {
        // Kept so that unbind can null the same activity's fields later; once set to null it also
        // marks the binding as already cleared.
        this.target = target;

        // mViewBg is bound as a plain View, so no type check is done for it, unlike the other
        // eight lookups.
        target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
        target.mComfirmBtn = Utils.findRequiredViewAsType(source, R.id.comfirm_btn, "field 'mComfirmBtn'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIdProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mIdProvince'", WheelView.class);
        target.mIdCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mIdCity'", WheelView.class);
        target.mIdArea = Utils.findRequiredViewAsType(source, R.id.id_area, "field 'mIdArea'", WheelView.class);
        target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.homeLayout, "field 'mHomeLayout'", LinearLayout.class);
        target.mLayoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'mLayoutSelect'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewBg = null;
        target.mCancelBtn = null;
        target.mComfirmBtn = null;
        target.mTvTitle = null;
        target.mIdProvince = null;
        target.mIdCity = null;
        target.mIdArea = null;
        target.mHomeLayout = null;
        target.mLayoutSelect = null;

        this.target = null;
    }
}
