/*
 * Looks up the statistics screen's seventeen views in the given root and stores each one in the
 * matching field of the activity; unbind() clears all of them and the binding's own target. No
 * click listeners are attached here, so unbind only has to null out fields.
 */
package anda.travel.driver.module.main.mine.statistical;

import anda.travel.driver.R;

import anda.travel.driver.widget.TimeTable;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssessmentStatisticalActivity_ViewBinding<T extends AssessmentStatisticalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssessmentStatisticalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // time_table must be the app's TimeTable widget; any other class at this id fails the type
    // check.
    target.time_table = Utils.findRequiredViewAsType(source, R.id.time_table, "field 'time_table'", TimeTable.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_complete_order_count = Utils.findRequiredViewAsType(source, R.id.tv_complete_order_count, "field 'tv_complete_order_count'", TextView.class);
    target.tv_order_probability = Utils.findRequiredViewAsType(source, R.id.tv_order_probability, "field 'tv_order_probability'", TextView.class);
    target.tv_order_recode = Utils.findRequiredViewAsType(source, R.id.tv_order_recode, "field 'tv_order_recode'", TextView.class);
    target.tv_income_recode = Utils.findRequiredViewAsType(source, R.id.tv_income_recode, "field 'tv_income_recode'", TextView.class);
    target.tv_avg_score = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'tv_avg_score'", TextView.class);
    target.tv_complaints_count = Utils.findRequiredViewAsType(source, R.id.tv_complaints_count, "field 'tv_complaints_count'", TextView.class);
    target.tvPerfScore = Utils.findRequiredViewAsType(source, R.id.tv_perf_score, "field 'tvPerfScore'", TextView.class);
    // layoutPerfScore must be a RelativeLayout in the layout, or the typed lookup throws.
    target.layoutPerfScore = Utils.findRequiredViewAsType(source, R.id.layout_perf_score, "field 'layoutPerfScore'", RelativeLayout.class);
    target.tv_online_time = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tv_online_time'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_online_mileage = Utils.findRequiredViewAsType(source, R.id.tv_online_mileage, "field 'tv_online_mileage'", TextView.class);
    target.tv_service_mileage = Utils.findRequiredViewAsType(source, R.id.tv_service_mileage, "field 'tv_service_mileage'", TextView.class);
    target.mLayoutDispatchMileage = Utils.findRequiredViewAsType(source, R.id.layout_dispatch_mileage, "field 'mLayoutDispatchMileage'", RelativeLayout.class);
    target.mTvDispatchMileage = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_mileage, "field 'mTvDispatchMileage'", TextView.class);
    // mRlIncome is bound as a plain View, so any view type at rl_income satisfies it.
    target.mRlIncome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'mRlIncome'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws here, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_table = null;
    target.tv_order_count = null;
    target.tv_complete_order_count = null;
    target.tv_order_probability = null;
    target.tv_order_recode = null;
    target.tv_income_recode = null;
    target.tv_avg_score = null;
    target.tv_complaints_count = null;
    target.tvPerfScore = null;
    target.layoutPerfScore = null;
    target.tv_online_time = null;
    target.tv_service_time = null;
    target.tv_online_mileage = null;
    target.tv_service_mileage = null;
    target.mLayoutDispatchMileage = null;
    target.mTvDispatchMileage = null;
    target.mRlIncome = null;

    // Clearing the target last is what lets the check above catch a repeat call.
    this.target = null;
  }
}
