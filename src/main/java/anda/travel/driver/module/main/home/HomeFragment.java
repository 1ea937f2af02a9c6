/*
 * Runs the driver's home screen. It shows a list of trips for one chosen day. A header above the
 * list shows the day label and ticker figures, and the list also has a footer, a notice bar, and a
 * nested DutyFragment. The presenter is injected in onAttach and registered in onCreateView. It is
 * started in onResume and stopped in onPause, and unregistered in onDestroyView. It answers
 * through the HomeContract.View methods below. The pull-to-refresh, date picker, resume, and
 * message-confirm paths all query trips for selectedDate formatted as yyyy-MM-dd. Scrolling posts
 * MessageEvent 4 or 5 on the default EventBus.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.UpgradeManager;
import anda.travel.driver.data.entity.CityTripEntity;
import anda.travel.driver.data.entity.OrderInfo;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.main.duty.DutyFragment;
import anda.travel.driver.module.main.home.dagger.DaggerHomeComponent;
import anda.travel.driver.module.main.home.dagger.HomeModule;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.widget.PerfectArcView;
import anda.travel.utils.BackUtils;
import anda.travel.utils.DateUtil;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements HomeContract.View {
    @BindView(R.id.fl_main_duty)
    FrameLayout mFlMainDuty;
    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    HomePresenter presenter;

    /**
     * topHolder is created in onCreateView. showOrderInfo, setIncomeTag, and the date listener all
     * write through it, so they need the view to exist first.
     */
    ViewHolder    topHolder;
    HomeAdapter   adapter;
    /**
     * The last message dialog is kept so that showMessageDialog can dismiss it before opening a
     * new one.
     */
    SweetAlertDialog messageDialog;
    private SweetAlertDialog tipDialog;

    /**
     * Both start at the current moment in onCreateView, and the date picker replaces both.
     * calendar seeds the picker's initial day, while selectedDate is what every trip query
     * formats.
     */
    private Calendar     calendar;
    private Date         selectedDate;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mView);

        // The child fragment manager restores an existing DutyFragment when the view is rebuilt.
        // Adding unconditionally would stack a second one in the same container.
        if (getChildFragmentManager().findFragmentById(R.id.fl_main_duty) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fl_main_duty, DutyFragment.newInstance());
            transaction.commit();
        }

        calendar = Calendar.getInstance();
        selectedDate = calendar.getTime();

        // attachToRoot is false so the inflated view stays detached and can be handed to the
        // adapter as its header.
        android.view.View viewTop = inflater.inflate(R.layout.fragment_home_top, container, false);
        // init ArcView
        PerfectArcView arcView = (PerfectArcView) viewTop.findViewById(R.id.header_view);
        arcView.setColors(getResources().getColor(R.color.main_color_new),
                          getResources().getColor(R.color.gradient_color_start));

        topHolder = new ViewHolder(viewTop);
        // The header label starts as 今天 plus today's month-day.
        topHolder.mTvTopInfo.setText(String.format("今天 %s", formatTime(System.currentTimeMillis())));
        topHolder.mTvTopInfo.setOnClickListener(this::onTopInfoClick);
        // The tickers get the digit character list they animate through when showOrderInfo later
        // sets new numbers.
        topHolder.mTvLeft.setCharacterLists(TickerUtils.provideNumberList());
        topHolder.mTvRight.setCharacterLists(TickerUtils.provideNumberList());

        android.view.View viewBottom = inflater.inflate(R.layout.fragment_home_bottom, container, false);

        adapter = new HomeAdapter(getContext());
        adapter.addHeaderView(viewTop);
        adapter.addFooterView(viewBottom);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only a tap on the layout_content child of a row opens a trip, not a tap anywhere on the
        // row.
        adapter.setOnItemChildClickListener(R.id.layout_content, this::onTripItemClick);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 4: list is scrolled away from the top, 5: list is at the top
                if (recyclerView.canScrollVertically(-1)) {
                    EventBus.getDefault().post(new MessageEvent(4));
                } else {
                    EventBus.getDefault().post(new MessageEvent(5));
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadData);

        // Registration happens once the views exist and is undone in onDestroyView, so each
        // created view has one matching register and unregister.
        presenter.register();

        return mView;
    }

    private void onTopInfoClick(android.view.View view) {
        showDatePicker();
    }

    private void onTripItemClick(int position, android.view.View view, CityTripEntity item) {
        // The tap is dropped when isFastClick() reports true, so a quick double tap opens the
        // detail screen only once.
        if (isFastClick()) {
            return;
        }
        navigateTo(item.getCityLineDriverTripUuid());
    }

    /**
     * Pull-to-refresh reloads the header figures, the route, and the trips. Trips use
     * selectedDate, so a refresh keeps the day the driver picked rather than jumping back to
     * today.
     */
    private void reloadData() {
        presenter.loadOrderInfo();
        presenter.loadDriverRoute();
        presenter.loadTrip(DateUtil.formatDate(selectedDate, "yyyy-MM-dd"));
    }

    private void showDatePicker() {
        // The picker opens on calendar's day. Calendar.MONTH is zero-based, matching what
        // DatePickerDialog expects and returns.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.ThemeDatePicker,
                                                              dateSetListener,
                                                              calendar.get(Calendar.YEAR),
                                                              calendar.get(Calendar.MONTH),
                                                              calendar.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * Picking a day rebuilds calendar at midnight of that day and reloads its trips. If the day's
     * yyyy-MM-dd string equals today's, the label reads 今天 plus the month-day; for any other day
     * it shows the month-day alone. An exception while formatting is printed and skips the
     * loadTrip call after it.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar = new GregorianCalendar(year, month, dayOfMonth);
            selectedDate = calendar.getTime();

            try {
                if (DateUtil.formatDate(selectedDate, "yyyy-MM-dd").equals(DateUtil.formatMillis("yyyy-MM-dd", System.currentTimeMillis()))) {
                    topHolder.mTvTopInfo.setText(String.format("今天 %s", DateUtil.dateToString(selectedDate, "MM月dd日")));
                } else {
                    topHolder.mTvTopInfo.setText(DateUtil.dateToString(selectedDate, "MM月dd日"));
                }

                presenter.loadTrip(DateUtil.formatDate(selectedDate, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Trips for the selected day are reloaded on every resume, including a return from the
        // order detail screen.
        presenter.loadTrip(DateUtil.formatDate(selectedDate, "yyyy-MM-dd"));
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregister();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here because onAttach runs before onCreateView, which already
        // calls presenter.register.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    /**
     * Holds the header views. They live in fragment_home_top, inflated apart from mView, so they
     * bind onto this holder instead of the fragment.
     */
    static class ViewHolder {
        @BindView(R.id.tvTopInfo)
        TextView    mTvTopInfo;
        @BindView(R.id.tv_left)
        TickerView  mTvLeft;
        @BindView(R.id.tv_left_tag)
        TextView    mTvLeftTag;
        @BindView(R.id.tv_right)
        TickerView  mTvRight;
        @BindView(R.id.tv_right_tag)
        TextView    mTvRightTag;
        @BindView(R.id.layout_top)
        LinearLayout mLayoutTop;

        ViewHolder(android.view.View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 展示今日流水概览信息；
     *
     * @param orderInfo 概览信息实体
     */
    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
        // The two values go in as strings so the TickerView can animate from the old number to the
        // new one.
        topHolder.mTvLeft.setText(String.valueOf(orderInfo.getDayCount()));
        topHolder.mTvRight.setText(String.valueOf(orderInfo.getDayPrice()));
    }

    /**
     * 展示出行列表
     * @param trips 出行列表
     */
    @Override
    public void showTrips(List<CityTripEntity> trips) {
        adapter.replaceAll(trips);
    }

    /**
     * 停止刷新动画
     */
    @Override
    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 是否显示通知
     * @param visible 显示/隐藏
     */
    @Override
    public void setNoticeVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the space the notice bar takes.
        int visibility = visible ? android.view.View.VISIBLE : android.view.View.GONE;
        mLayoutNotice.setVisibility(visibility);
    }

    /**
     * 清空出行列表
     */
    @Override
    public void clearTripList() {
        // Passes null to replaceAll rather than an empty list, while showTrips passes the
        // presenter's list straight through.
        adapter.replaceAll(null);
    }

    /**
     * 打开Web页面
     * @param url   URL
     * @param title Title
     */
    @Override
    public void openWebPage(String url, String title) {
        WebActivity.start(getContext(), url, title);
    }

    /**
     * 设置收益标签
     */
    @Override
    public void setIncomeTag(boolean isDepend) {
        int tagRes = isDepend ? R.string.home_tag_income_isdepend : R.string.home_tag_income;
        topHolder.mTvRightTag.setText(tagRes);
    }

    /**
     * 导航到
     * @param orderUuid 行程UUID
     */
    @Override
    public void navigateTo(String orderUuid) {
        Navigate.startOrderDetail(getContext(), orderUuid);
    }

    /**
     * 显示升级对话框
     * @param upgradeResult 升级信息实体
     */
    @Override
    public void showUpgradeDialog(UpgradeEntity upgradeResult) {
        // No dialog appears unless isUpdate is true. When isUsed is false, the dialog cannot be
        // cancelled and has only a confirm button. Otherwise a cancel button lets the driver skip
        // the upgrade.
        if (upgradeResult.isUpdate()) {
            if (!upgradeResult.isUsed()) {
                SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(upgradeResult.getUpdTitle())
                        .setContentText(upgradeResult.getUpdContent()).setConfirmText("立即更新")
                        .setConfirmClickListener((alertDialog) -> startUpdate(upgradeResult, alertDialog));

                dialog.setCancelable(false);
                dialog.show();

            } else {
                new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(upgradeResult.getUpdTitle())
                        .setContentText(upgradeResult.getUpdContent()).showCancelButton(true).setCancelText("暂不升级")
                        .setConfirmText("立即升级")
                        .setConfirmClickListener((alertDialog) -> startUpgrade(upgradeResult, alertDialog))
                        .show();
            }
        }
    }

    private void startUpdate(UpgradeEntity upgradeResult, SweetAlertDialog alertDialog) {
        // An empty URL only dismisses the dialog. Otherwise the download starts with fileSize
        // times 1024, so a fileSize of 500 becomes 512000. BackUtils.goBack then runs with the
        // application context.
        if (!upgradeResult.getUpdUrl().isEmpty()) {
            UpgradeManager.getInstance().download(getActivity(),
                                        upgradeResult.getFileSize() * 1024,
                                        upgradeResult.getUpdUrl());
            BackUtils.goBack(getContext().getApplicationContext());
        }
        alertDialog.dismissWithAnimation();
    }

    private void startUpgrade(UpgradeEntity upgradeResult, SweetAlertDialog alertDialog) {
        // Same steps as startUpdate, reached from the cancellable dialog's confirm button.
        if (!upgradeResult.getUpdUrl().isEmpty()) {
            UpgradeManager.getInstance().download(getActivity(),
                                        upgradeResult.getFileSize() * 1024,
                                        upgradeResult.getUpdUrl());
            BackUtils.goBack(getContext().getApplicationContext());
        }
        alertDialog.dismissWithAnimation();
    }

    /**
     * 显示消息对话框
     * @param title   Title
     * @param content Content
     */
    @Override
    public void showMessageDialog(String title, String content) {
        // Dismissing first keeps at most one message dialog on screen when messages arrive back to
        // back.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }

        messageDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("我知道了")
                .setConfirmClickListener(this::onMessageConfirmed);

        // Touching outside closes the dialog without the confirm handler, so no reload or event
        // follows in that case.
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();
    }

    /**
     * 消息对话框的按钮事件
     * @param dialog 对话框
     */
    private void onMessageConfirmed(SweetAlertDialog dialog) {
        // Confirming reloads the selected day's trips, calls presenter.onStart again, and posts
        // MessageEvent 6 before closing.
        presenter.loadTrip(DateUtil.formatDate(selectedDate, "yyyy-MM-dd"));
        presenter.onStart();
        EventBus.getDefault().post(new MessageEvent(6));
        dialog.dismiss();
    }

    private String formatTime(Long time) {
        // A null or non-positive time falls back to now. The only shown caller passes
        // System.currentTimeMillis().
        if (time == null || time <= 0) {
            time = System.currentTimeMillis();
        }
        return DateUtil.formatMillis("MM月dd日", time);
    }
}
