/*
 * Shows the squad list for one line on one day, lets the driver move between days, and opens the
 * route-application screen. The line's uuid and name arrive as intent extras. calendar and date
 * hold the selected day, which starts at today. Each day change, swipe refresh and onResume sends
 * the uuid and the day as a yyyy-MM-dd string to the presenter. The presenter answers through
 * showSquads with the list and hideRefreshing when the request ends. Injection happens in
 * onCreate, before onResume makes the first presenter call.
 */
package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CityDriverSquadEntity;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.squad.dagger.ApplySquadModule;
import anda.travel.driver.module.main.home.apply.squad.dagger.DaggerApplySquadComponent;
import anda.travel.utils.DateUtil;
import anda.travel.utils.ToastUtil;
import anda.travel.view.HeadView;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 报班页面
 *
 */

public class ApplySquadActivity extends BaseActivity implements ApplySquadContract.View {

    @Inject
    ApplySquadPresenter presenter;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_last_day)
    TextView tvLastDay;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_next_day)
    TextView tvNextDay;

    ApplySquadAdapter adapter;
    /**
     * calendar and date always describe the same selected day: each change updates calendar first
     * and then copies it into date, which the requests and labels read.
     */
    private Calendar calendar;
    private Date date;
    private String uuid;
    private String name;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_apply_squad);
        ButterKnife.bind(this);

        // The module receives this activity as the view, so the presenter built here calls back
        // into this screen.
        DaggerApplySquadComponent.builder().setAppComponent(Application.getAppComponent())
                .setModule(new ApplySquadModule(this)).build().inject(this);

        // uuid is sent unchanged with every squad request.
        uuid = getIntent().getStringExtra("uuid");
        name = getIntent().getStringExtra("name");
        headView.setTitle(name);

        initDate();
        // The today prefix is used unconditionally here because initDate has just selected the
        // current day; later changes rebuild the label from date.
        tvSelectDate.setText(String.format("今天 %s", formatDate(System.currentTimeMillis())));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplySquadAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture reloads the selected day; the spinner stops when the presenter calls
        // hideRefreshing after the request ends.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        headView.setRightTxt("申请线路");
        headView.setOnRightClickListener(this::toApplyRoute);
    }

    private void refreshData() {
        presenter.loadSquads(uuid, DateUtil.formatDate(date, "yyyy-MM-dd"));
    }

    private void initDate() {
        calendar = Calendar.getInstance();
        date = calendar.getTime();
    }
    /**
     * A null or non-positive time falls back to the current time, so a zero input shows today's
     * month and day.
     */
    private String formatDate(Long date) {
        return DateUtil.formatTime("MM月dd日", date != null && date > 0 ? date : System.currentTimeMillis());
    }

    @Override
    public void toApplyRoute() {
        startActivity(new Intent(this, ApplyRouteActivity.class));
        // Finishing here removes this screen from the back stack, so backing out of the route
        // screen does not return to it.
        finish();
    }

    @OnClick({R.id.tv_next_day, R.id.tv_last_day, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last_day:
                showPreviousDay();
                break;
            case R.id.tv_next_day:
                showNextDay();
                break;
            case R.id.tv_select_date:
                showDatePicker();
                break;
        }
    }
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, as the GregorianCalendar constructor expects, so
            // it passes straight through; the time of day becomes midnight.
            calendar = new GregorianCalendar(year, month, dayOfMonth);
            date = calendar.getTime();
            try {
                // Only a picked day equal to today keeps the today prefix; any other day, earlier
                // or later, shows just the month and day. A failure here is printed and the
                // request is skipped.
                if (DateUtil.dateToString(date, "yyyy-MM-dd").equals(DateUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis()))) {
                    tvSelectDate.setText(String.format("今天 %s", DateUtil.formatDate(date, "MM月dd日")));
                }else {
                    tvSelectDate.setText(DateUtil.formatDate(date, "MM月dd日"));
                }
                presenter.loadSquads(uuid, DateUtil.formatDate(date, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void showDatePicker() {
        // The dialog opens on the currently selected day, which is not necessarily today.
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.ThemeDatePicker, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void showPreviousDay() {
        // Stepping back stops at today: if the selected day formats the same as the current date,
        // a toast is shown and nothing changes.
        if (DateUtil.dateToString(date, "yyyy-MM-dd").equals(DateUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis()))) {
            ToastUtil.getInstance().show("今天已是最近一天");
        }else {
            // 得到前一天的时间
            calendar.add(Calendar.DATE, -1);
            // Calendar.add rolls across month and year boundaries, so stepping back from the first
            // of a month lands on the previous month's last day.
            date = calendar.getTime();

            tvSelectDate.setText(DateUtil.dateToString(date, "MM月dd日"));
            presenter.loadSquads(uuid, DateUtil.dateToString(date, "yyyy-MM-dd"));
        }
    }

    @Override
    public void showNextDay() {
        // Forward steps have no upper limit; each one adds a day and requests that day's list.
        calendar.add(Calendar.DATE, 1);
        date = calendar.getTime();

        tvSelectDate.setText(DateUtil.dateToString(date, "MM月dd日"));
        presenter.loadSquads(uuid, DateUtil.dateToString(date, "yyyy-MM-dd"));
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isLoadingShown() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // Reloading on every resume refreshes the list after returning from another screen, using
        // the day that is already selected.
        presenter.loadSquads(uuid, DateUtil.dateToString(date, "yyyy-MM-dd"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showSquads(List<CityDriverSquadEntity> squads) {

        // An empty list shows the empty-state text and still clears the adapter through
        // replaceAll.
        if (squads.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            adapter.replaceAll(squads);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.replaceAll(squads);
        }
    }

}
