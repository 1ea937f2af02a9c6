/*
 * Shows one intercity trip order to a driver: header facts, a passenger list and the actions that
 * move the trip forward. onCreate binds views, injects the presenter and repository through
 * Dagger, installs the inflated header in the list adapter and loads the trip named by the "uuid"
 * extra; swipe-to-refresh repeats that load. The presenter answers through the View methods:
 * showTripDetail fills the header and rebuilds the passenger adapter with its click handlers, and
 * showTripStatus sets title, right-hand button text and hint. Row taps open dialogs whose confirm
 * buttons dial, navigate or send passenger status changes, gated by the tripStarted flag.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.entity.CityTripPassDetailEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.amap.navi.MultiPointNaviActivity;
import anda.travel.driver.module.order.trip.dagger.DaggerOrderDetailComponent;
import anda.travel.driver.module.order.trip.dagger.OrderDetailModule;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.utils.DateUtil;
import anda.travel.utils.PhoneUtil;
import anda.travel.view.HeadView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.NaviLatLng;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Serves as the MVP view for the presenter, as the HeadView right-button listener and as the swipe
 * refresh listener; onCreate wires all three.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View,
    HeadView.OnRightClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the Dagger inject call in onCreate, so they are null before that call and nothing
     * earlier in onCreate may use them.
     */
    @Inject OrderDetailPresenter presenter;
    @Inject UserRepository userRepository;

    /**
     * Read once in onCreate; every load, start and passenger status call to the presenter passes
     * it, and it is null if the extra was absent.
     */
    private String orderUuid;
    @BindView(R.id.head_view) HeadView mHeadView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.slide_view) SlideView slideView; // 确认接送
    @BindView(R.id.view_disable) View viewDisable;
    @BindView(R.id.layout_order_slide) FrameLayout layoutOrderSlide;

    // 0 取消；1 准备中；2 接送中；3 行程中；4 已结束；5 已超时；
    private int tripStatus;

    /**
     * Holds the header views; showTripDetail and the status methods write into it, so it must
     * exist before the presenter's first callback.
     */
    ViewHolder viewHolder;
    OrderDetailAdapter adapter;
    /**
     * Null until the first showTripDetail call, which replaces it on every load.
     */
    OrderDetailPassengerAdapter passengerAdapter;
    /**
     * Gates the passenger operation button: set by the slider and by statuses 2, 3 and 4, cleared
     * by resetSlide; statuses 0 and 5 leave it as it is.
     */
    private boolean tripStarted = false;    // 标记行程是否已开始

    /**
     * Holds whichever dialog was shown last; every click handler overwrites it.
     */
    SweetAlertDialog dialog; // 用于单次使用的Dialog，可能需要共用

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innercity_order);
        ButterKnife.bind(this);

        // Must run before the presenter call at the end of onCreate; the module receives this
        // activity as its view.
        DaggerOrderDetailComponent.builder().appComponent(Application.getAppComponent())
            .orderDetailModule(new OrderDetailModule(this)).build().inject(this);

        Intent intent = getIntent();
        orderUuid = intent.getStringExtra("uuid");

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHeadView.setOnRightClickListener(this);

        // Inflated with attachToRoot false so the adapter adds it as a header row rather than the
        // RecyclerView taking it as a child.
        View top = inflater.inflate(R.layout.activity_innercity_order_top, mRecyclerView, false);
        adapter = new OrderDetailAdapter(this);
        viewHolder = new ViewHolder(top);
        adapter.addHeaderView(top);
        mRecyclerView.setAdapter(adapter);

        // First load; onResume then subscribes the presenter, since onResume always follows
        // onCreate.
        presenter.loadTripDetail(orderUuid);
    }

    /**
     * Opens the AMap route page for a single destination, with no start or via points. It returns
     * after a toast when the driver's stored position is unknown or coordinate is null; toLatLng
     * yields null for a blank latitude or longitude.
     */
    private void startNavigation(boolean go2Destination, String passengerPoiName, String destinationPoiName, LatLng coordinate) {
        // 启动高德导航指定页面
        if (userRepository.getLatLng() == null) {
            Toast.makeText(this,"未获取到您当前的坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        if (coordinate == null) {
            Toast.makeText(this,"未获取到导航目的地坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        //起点中途点参数可null
        AmapNaviParams params;
        // Both branches build the same destination-only params around the same coordinate;
        // go2Destination only decides whether the drop-off or the pickup name labels the Poi.
        if (go2Destination) {
            params = new AmapNaviParams(null, null, new Poi(destinationPoiName, coordinate, ""),
                    AmapNaviType.DRIVER);
        }else {
            params = new AmapNaviParams(null, null, new Poi(passengerPoiName, coordinate, ""),
                    AmapNaviType.DRIVER);
        }
        params.setTheme(AmapNaviTheme.WHITE);
        params.setShowCrossImage(true);
        params.setShowExitNaviDialog(true);
        AmapNaviPage.getInstance().showRouteActivity(this, params, null);
    }

    /**
     * Starts MultiPointNaviActivity from the driver's stored position through the presenter's
     * waypoints to target.
     */
    @Override public void showNaviRoute(LatLng target, ArrayList<NaviLatLng> wayPoints) {
        MultiPointNaviActivity.start(this, userRepository.getLatLng(), wayPoints, target);
    }

    @Override protected void onResume() {
        super.onResume();
        // Paired with unsubscribe in onStop, so the subscription is renewed each time the screen
        // comes back.
        presenter.subscribe();
    }

    @Override protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    // It will be called when the user makes a swipe gesture
    @Override public void onRefresh() {
        // Reloads the same order; hideRefreshing stops the spinner once the presenter finishes.
        presenter.loadTripDetail(orderUuid);
    }

    @Override public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override public void showTripDetail(CityTripDetailEntity entity) {
        // A time that fails to parse only leaves the date text unchanged; the catch lets the rest
        // of the header still fill.
        try {
            Date date = DateUtil.parseDate(entity.getTime(), "yyyy-MM-dd");
            viewHolder.tvDate.setText(DateUtil.formatDate(date, "MM月dd日"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.tvStart.setText(entity.getStartCity());
        viewHolder.tvEnd.setText(entity.getEndCity());
        // Joins the two times with a spaced hyphen, e.g. "08:00" and "10:00" show as "08:00 -
        // 10:00".
        viewHolder.tvStartTime.setText(String.format("%s - %s", entity.getStartTime(),
            entity.getEndTime()));
        viewHolder.tvAccount.setText(entity.getTotleMoney());

        // Trip type 1 shows the seat count; any other type hides the count view and replaces the
        // hint text.
        if (entity.getTripType() == 1) {
            viewHolder.tvPassengerNum.setText(MessageFormat.format("{0}", entity.getPassNums()));
        } else {
            viewHolder.tvNumHint.setText("乘客已包车");
            viewHolder.tvPassengerNum.setVisibility(View.GONE);
        }

        // A new adapter per load drops the old rows and handlers, so bindPassengerActions must run
        // after it is set.
        passengerAdapter = new OrderDetailPassengerAdapter(this, R.layout.item_order_passenger);
        viewHolder.rvPassenger.setLayoutManager(new LinearLayoutManager(this));
        viewHolder.rvPassenger.setAdapter(passengerAdapter);
        passengerAdapter.replaceAll(entity.getTripDetails());

        bindPassengerActions();
    }

    /**
     * Registers one child-click handler per row view id; each handler gets the row's passenger and
     * opens a dialog, and nothing changes until the driver confirms.
     */
    private void bindPassengerActions() {
        // Asks before dialing; the passenger's nickname goes into the dialog title.
        passengerAdapter.setOnItemChildClickListener(R.id.iv_phone, (position, view, passenger) -> {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("呼叫" + passenger.getNickname())
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> callPassenger(passenger, sweetAlertDialog))
                .setCancelClickListener(SweetAlertDialog::dismiss);
            dialog.show();
        });

        passengerAdapter.setOnItemChildClickListener(R.id.tv_navigate, (position, view, passenger) -> {
            String prefix;
            boolean go2Destination;
            LatLng cdn;
            // 已接到了，导航目的地是终点
            if (passenger.getPassTripStatus().equals("3")) {
                prefix = "去送" + passenger.getNickname();
                cdn = toLatLng(passenger.getDebusLatitude(), passenger.getDebusLongitude());
                go2Destination = true;
            } else { // 未接到，导航目的地是上车点
                prefix = "去接" + passenger.getNickname();
                cdn = toLatLng(passenger.getAboardLatitude(), passenger.getAboardLongitude());
                go2Destination = false;
            }
            // go2Destination and cdn are captured by the confirm lambda, so they reflect the
            // status at tap time, not at confirm time.
            dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(prefix)
                .setConfirmText("导航")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> navigateToPassenger(go2Destination, passenger, cdn, sweetAlertDialog))
                .setCancelClickListener(SweetAlertDialog::dismiss);
            dialog.show();
        });

        passengerAdapter.setOnItemChildClickListener(R.id.tv_passenger_operation, (position, view, passenger) -> {
            // Checked before the status switch, so even "2" and "3" rows are blocked until the
            // trip has started.
            if (!tripStarted) {
                toast("请先出发去接乘客");
                return;
            }
            // Only "2" and "3" open a dialog, matching the button labels
            // OrderDetailPassengerAdapter sets; all other values do nothing.
            switch (passenger.getPassTripStatus()) {
                case "2": // 确认上车
                    dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认乘客已上车？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> confirmBoarding(passenger, sweetAlertDialog))
                        .setCancelClickListener(SweetAlertDialog::dismiss);
                    dialog.show();
                    break;
                case "3": // 确认到达
                    dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认乘客已到达？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> confirmArrival(passenger, sweetAlertDialog))
                        .setCancelClickListener(SweetAlertDialog::dismiss);
                    dialog.show();
                    break;
                // 其他状态不会响应点击事件
                default:
            }
        });

        // Shows pickup and drop-off addresses together; this dialog has only a confirm button.
        passengerAdapter.setOnItemChildClickListener(R.id.ll_detail, (position, view, passenger) -> {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("乘客起始点")
                .setContentText("起点：" + passenger.getPassAboard() + "\n终点：" + passenger.getPassDebus())
                .setConfirmText("我知道了")
                .setConfirmClickListener(SweetAlertDialog::dismiss);
            dialog.show();
        });
    }

    private void callPassenger(CityTripPassDetailEntity data, SweetAlertDialog sweetAlertDialog) {
        PhoneUtil.call(this, data.getPass_phone());
        sweetAlertDialog.dismissWithAnimation();
    }

    private void navigateToPassenger(boolean go2Destination, CityTripPassDetailEntity passenger, LatLng cdn,
                                     SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // Passes both the pickup and drop-off names; startNavigation picks one by go2Destination.
        startNavigation(go2Destination, passenger.getPassAboard(), passenger.getPassDebus(), cdn);
    }

    /**
     * Null when a coordinate is missing, so startNavigation shows its toast instead of navigating.
     */
    private static LatLng toLatLng(String latitude, String longitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        // Only null or empty strings become null; a non-empty value that is not a number makes
        // Double.valueOf throw NumberFormatException.
        return new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
    }

    private void confirmBoarding(CityTripPassDetailEntity passenger, SweetAlertDialog sweetAlertDialog) {
        // 确认上车
        presenter.markPassengerOnBoard(passenger.getPassTripUuid(), "3", orderUuid);
        sweetAlertDialog.dismissWithAnimation();
    }

    private void confirmArrival(CityTripPassDetailEntity passenger, SweetAlertDialog sweetAlertDialog) {
        // 确认到达（送达）
        presenter.markPassengerArrived(passenger.getPassTripUuid(), "4", orderUuid);
        sweetAlertDialog.dismissWithAnimation();
    }

    @Override public void onRightClick() {  // 处理HeadView中的文本按钮点击
        // Relies on passengerAdapter, which exists only after showTripDetail has run at least
        // once.
        if (passengerAdapter.getCount() == 0) {
            toast("您还没有匹配到乘客");
        } else {
            Navigate.startRoutePlan(this, orderUuid);
        }
    }

    // 准备中，显示出发滑块
    private void showPreparing() {
        mHeadView.setTitle("行程详情");
        mHeadView.setRightTxt("导航推荐");
        layoutOrderSlide.setVisibility(View.VISIBLE);
        slideView.setContent("出发去接乘客");
        // Only status 1 installs this listener, so the slider starts the trip only from the
        // preparing state.
        slideView.setOnSlideListener(this::onSlideConfirmed);
    }

    // 去接乘客
    private void onSlideConfirmed() {
        // Set before startTrip so passenger actions unlock at once; resetSlide clears the flag and
        // shows the slider again.
        tripStarted = true;
        layoutOrderSlide.setVisibility(View.GONE);
        presenter.startTrip(orderUuid);
    }

    // 行程开始
    private void showPickingUp() {
        // Statuses 2, 3 and 4 all set the flag, so a reopened screen unlocks passenger actions
        // without the slider.
        tripStarted = true;
        mHeadView.setTitle("去接乘客");
        mHeadView.setRightTxt("导航推荐");
        viewHolder.tvCarHint.setText("行程已开始，请小心驾驶");
    }

    // 行程中
    private void showInTrip() {
        tripStarted = true;
        mHeadView.setTitle("行程中");
        mHeadView.setRightTxt("导航推荐");
        viewHolder.tvCarHint.setText("行程已开始，请小心驾驶");
    }

    // 行程结束（设置为无按钮）
    private void showTripEnded() {
        tripStarted = true;
        mHeadView.setTitle("行程详情");
        mHeadView.setRightTxt("");
        viewHolder.tvCarHint.setText("行程已结束，可在行程中查看");
    }

    // 行程取消
    private void showCancelled() {
        // Unlike statuses 2 to 4, this and showOvertime leave tripStarted unchanged.
        mHeadView.setTitle("行程详情");
        mHeadView.setRightTxt("");
        viewHolder.tvCarHint.setText("订单已被取消");
    }

    // 行程超时
    private void showOvertime() {
        mHeadView.setTitle("行程详情");
        mHeadView.setRightTxt("");
        viewHolder.tvCarHint.setText("已超出出发时间");
    }

    @Override public void showTripStatus(String status) {
        // Integer.valueOf throws NumberFormatException for a non-numeric status; numbers outside 0
        // to 5 change nothing on screen.
        tripStatus = Integer.valueOf(status);
        switch (tripStatus) {
            case 0:
                showCancelled();
                break;
            case 1:    // 准备中
                showPreparing();
                break;
            case 2: // 接送中
                showPickingUp();
                break;
            case 3:
                showInTrip();
                break;
            case 4:
                showTripEnded();
                break;
            case 5:
                showOvertime();
                break;
            default:
        }
    }

    /**
     * Restores the state before the start: flag cleared, slider reset and shown, so the driver can
     * slide again.
     */
    @Override public void resetSlide() {
        tripStarted = false;
        slideView.reset();
        layoutOrderSlide.setVisibility(View.VISIBLE);
    }

    @Override public void showMessage(String message) {

    }

    @Override public boolean isActive() {
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.tv_start) TextView tvStart;
        @BindView(R.id.tv_end) TextView tvEnd;
        @BindView(R.id.tv_duration) TextView tvDuration;
        @BindView(R.id.tv_start_time) TextView tvStartTime;
        @BindView(R.id.tv_account) TextView tvAccount;
        @BindView(R.id.tv_passenger_num) TextView tvPassengerNum;
        @BindView(R.id.rv_passenger) RecyclerView rvPassenger;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_num_hint) TextView tvNumHint;
        @BindView(R.id.tv_car_hint) TextView tvCarHint;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
