/*
 * Shows the driver's current line trip: a header with date, times and cities, a status line, and a
 * list of passenger orders with board, arrive and more actions per row. onCreate injects the
 * presenter, binds the views and registers on EventBus, then builds the list, applies the status
 * from the launching intent and asks the presenter for the trip. Data returns through the
 * TripDetailContract.View callbacks. Event 17 reloads and event 16 closes the screen, and this
 * screen posts 16 itself after a cancel so other subscribers close too.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;
import anda.travel.utils.ToastUtil;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专线订单详情页面
 */

public class TripDetailActivity extends BaseActivity implements TripDetailContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_cancel_trip)
    TextView mTvCancelTrip;
    @BindView(R.id.rv_way_order)
    RecyclerView mRvWayOrder;

    @Inject
    TripDetailPresenter presenter;
    private TripListAdapter adapter;
    private CityTripDetailEntity tripDetail;

    /**
     * The extra key must match the one read in loadTripFromIntent; the entity travels as a
     * Parcelable.
     */
    public static void start(Context context, HomeTripEntity tripDetail) {
        Intent starter = new Intent(context, TripDetailActivity.class);
        starter.putExtra("TRIP_DETAIL_BEAN", tripDetail);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innercity_order);
        // Injection must come before initViews, which calls the presenter, and ButterKnife.bind
        // before initAdapter, which uses mRvWayOrder.
        DaggerTripDetailComponent.builder()
                .appComponent(Application.getAppComponent())
                .tripDetailModule(new TripDetailModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initAdapter();
        loadTripFromIntent();
        initViews();
    }

    private void initAdapter() {
        adapter = new TripListAdapter(this);
        mRvWayOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvWayOrder.setAdapter(adapter);
        // Rows with subStatus up to 20300 send confirmGetOn with the order uuid; any other row
        // that shows the button sends confirmArrive with the order uuid and the logged-in user's
        // uuid.
        adapter.setOnItemChildClickListener(R.id.tv_passenger_operation, (position, view, order) -> {
            // The row shows 确认上车 before boarding (subStatus up to 20300) and 确认下车 on board.
            if (order.getSubStatus() <= 20300) {
                presenter.confirmGetOn(order.getUuid());
            } else {
                presenter.confirmArrive(order.getUuid(), getAppComponent().userRepository().getUserUuid());
            }
        });
        // The more icon opens a dialog fragment for that single passenger order.
        adapter.setOnItemChildClickListener(R.id.iv_more, (position, view, order) ->
                TripDetailMoreFragment.newInstance(order).show(getFragmentManager(), TripDetailMoreFragment.TAG));
    }

    private void loadTripFromIntent() {
        // start() passes a HomeTripEntity: it gives the status line, the passengers come from
        // loadTripDetail.
        HomeTripEntity trip = getIntent().getParcelableExtra("TRIP_DETAIL_BEAN");
        if (trip != null) {
            updateStatus(trip);
        }
    }

    private void updateStatus(HomeTripEntity tripDetail) {
        // The cancel button shows only when canCancel is exactly 1.
        mTvCancelTrip.setVisibility(tripDetail.getCanCancel() == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        switch (tripDetail.getStatus()) {
            case 1:
                mTvStatus.setText(R.string.trip_detatail_status_watting);
                break;
            case 2:
            case 3:
            case 4:
                // Statuses 2 to 4 show seats taken over total seats: 4 seats with 1 remaining
                // prints 乘客人数：3/4. Status values not listed leave the text as the layout set it.
                mTvStatus.setText(String.format("乘客人数：%s/%s", tripDetail.getSeats() - tripDetail
                        .getRemainSeats(), tripDetail.getSeats()));
                break;
            case 5:
                mTvStatus.setText(R.string.trip_detatail_status_complete);
                break;
        }
    }

    /**
     * Events are delivered on the main thread; the subscription lasts from onCreate until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case 16:
                finish();
                break;
            case 17://刷新行程详情
                presenter.loadTripDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate; without it the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void showTripDetail(CityTripDetailEntity tripDetail) {
        this.tripDetail = tripDetail;
        mTvTime.setText(String.format("%s %s - %s", tripDetail.getTime(), tripDetail.getStartTime(),
                tripDetail.getEndTime()));
        mTvStart.setText(tripDetail.getStartCity());
        mTvEnd.setText(tripDetail.getEndCity());
        adapter.replaceAll(tripDetail.getTripDetails());
    }

    @Override
    public void onCancelled(String s) {
        // Event 16 is posted before finishing so other screens subscribed to it close as well.
        EventBus.getDefault().post(new MessageEvent(16));
        ToastUtil.getInstance().show(s);
        finish();
    }

    @Override
    public void showMessage(String s) {
        // Each success message reloads the trip before the toast, so the list picks up the changed
        // passenger status.
        presenter.loadTripDetail();
        ToastUtil.getInstance().show(s);
    }

    private void initViews() {
        // Runs after initAdapter, so the adapter exists when showTripDetail calls replaceAll.
        presenter.loadTripDetail();
    }

    /**
     * If the trip detail has not loaded yet, tripDetail is null and status 0 is sent to the cancel
     * screen.
     */
    @OnClick(R.id.tv_cancel_trip)
    public void onViewClicked() {
        // The screen shows the driver's current trip, the one loadTripDetail asks for.
        TripCancelActivity.start(this, getAppComponent().userRepository().getCityLineDriverUuid(),
                tripDetail == null ? 0 : TypeUtil.toInt(tripDetail.getDriverTiprStatus()));
    }
}
