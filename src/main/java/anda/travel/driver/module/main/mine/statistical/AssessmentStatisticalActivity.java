/*
 * Shows a driver's order and work statistics for a date range picked in a TimeTable. onCreate
 * injects the presenter, registers itself as the table's date listener, then asks the presenter
 * for the display mode and for the figures of the table's initial range; later range changes
 * reload through onDateRangeChanged. The presenter answers through showPerfScoreLayout and
 * showStatistics, which only format values into the bound views, and onResume and onStop are
 * forwarded to it.
 */
package anda.travel.driver.module.main.mine.statistical;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.AssessmentStatisticalEntity;
import anda.travel.driver.module.main.mine.statistical.dagger.AssessmentStatisticalModule;
import anda.travel.driver.module.main.mine.statistical.dagger.DaggerAssessmentStatisticalComponent;
import anda.travel.driver.util.TimeUtils;
import anda.travel.driver.widget.TimeTable;
import anda.travel.utils.NumberUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class AssessmentStatisticalActivity extends BaseActivity
        implements AssessmentStatisticalContract.View, TimeTable.DateListener {

    @BindView(R.id.time_table)
    TimeTable time_table;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_complete_order_count)
    TextView tv_complete_order_count;
    @BindView(R.id.tv_order_probability)
    TextView tv_order_probability;
    @BindView(R.id.tv_order_recode)
    TextView tv_order_recode;
    @BindView(R.id.tv_income_recode)
    TextView tv_income_recode;
    @BindView(R.id.tv_avg_score)
    TextView tv_avg_score;
    @BindView(R.id.tv_complaints_count)
    TextView tv_complaints_count;
    @BindView(R.id.tv_perf_score)
    TextView tvPerfScore;
    @BindView(R.id.layout_perf_score)
    RelativeLayout layoutPerfScore;
    @BindView(R.id.tv_online_time)
    TextView tv_online_time;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_online_mileage)
    TextView tv_online_mileage;
    @BindView(R.id.tv_service_mileage)
    TextView tv_service_mileage;
    @BindView(R.id.layout_dispatch_mileage)
    RelativeLayout mLayoutDispatchMileage;
    @BindView(R.id.tv_dispatch_mileage)
    TextView mTvDispatchMileage;
    @BindView(R.id.rl_income)
    View mRlIncome;

    @Inject
    AssessmentStatisticalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_statistical);
        ButterKnife.bind(this);

        // Injection has to finish before the loads below and before any date callback, since both
        // go through presenter.
        DaggerAssessmentStatisticalComponent.builder().appComponent(Application.getAppComponent())
                .assessmentStatisticalModule(new AssessmentStatisticalModule(this))
                .build()
                .inject(this);

        time_table.setDateListener(this);

        presenter.loadDisplayMode();
        // The first load uses the table's own start and end dates, so the shown range and the
        // figures agree before the user picks anything.
        presenter.loadStatistics(time_table.getStartDate(), time_table.getEndDate());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Every work figure comes from getDriverStatsWorkBean(), so the entity must carry a non-null
     * bean. Money uses the yuan template, scores and mileages go through NumberUtil.parse2 with
     * false, and counts are joined to "" so they become string template arguments.
     */
    @Override
    public void showStatistics(AssessmentStatisticalEntity entity) {
        tv_order_count.setText(getString(R.string.order_unit, "" + entity.getAllJourNum()));
        tv_complete_order_count.setText(getString(R.string.order_unit, "" + entity.getCompleteNum()));
        tv_order_probability.setText(entity.getCompletePercent());
        tv_order_recode.setText(getString(R.string.yuan, NumberUtil.parse2(entity.getDriverStatsWorkBean().order_recode)));
        tv_income_recode.setText(getString(R.string.yuan, NumberUtil.parse2(entity.getDriverStatsWorkBean().income_recode)));
        tv_avg_score.setText(NumberUtil.parse2(entity.getDriverStatsWorkBean().average_score, false));
        tv_complaints_count.setText(getString(R.string.count, "" + entity.getDriverStatsWorkBean().complaints_count));

        tvPerfScore.setText(entity.getDriverStatsWorkBean().getStrPerfScore());
        // Each duration is split by TimeUtils into hours and minutes, each part is put into its
        // own string template, and the two are joined, so one field shows the hour part followed
        // by the minute part.
        tv_online_time.setText(getString(R.string.hour, "" + TimeUtils.getHours(entity.getDriverStatsWorkBean().online_time))
                + getString(R.string.minute, "" + TimeUtils.getMinutes(entity.getDriverStatsWorkBean().online_time)));
        tv_service_time.setText(getString(R.string.hour, "" + TimeUtils.getHours(entity.getDriverStatsWorkBean().service_time))
                + getString(R.string.minute, "" + TimeUtils.getMinutes(entity.getDriverStatsWorkBean().service_time)));
        tv_online_mileage.setText(getString(R.string.km, NumberUtil.parse2(entity.getDriverStatsWorkBean().online_mileage, false)));
        tv_service_mileage.setText(getString(R.string.km, NumberUtil.parse2(entity.getDriverStatsWorkBean().service_mileage, false)));
        mTvDispatchMileage.setText(getString(R.string.km, NumberUtil.parse2(entity.getDriverStatsWorkBean().dispatchMileage, false)));
    }

    /**
     * The two groups are mutually exclusive: showing the performance score also shows dispatch
     * mileage and hides the income row, and hiding it does the opposite.
     */
    @Override
    public void showPerfScoreLayout(boolean isPerfScoreShown) {
        if (isPerfScoreShown) {
            layoutPerfScore.setVisibility(View.VISIBLE);
            mLayoutDispatchMileage.setVisibility(View.VISIBLE);
            mRlIncome.setVisibility(View.GONE);
        } else {
            layoutPerfScore.setVisibility(View.GONE);
            mLayoutDispatchMileage.setVisibility(View.GONE);
            mRlIncome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every range change from the TimeTable triggers a fresh load; an unchanged range is not
     * filtered out.
     */
    @Override
    public void onDateRangeChanged(String start, String end) {
        presenter.loadStatistics(start, end);
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
