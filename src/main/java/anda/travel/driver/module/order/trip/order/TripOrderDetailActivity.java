/*
 * Displays one trip's details to the driver: departure time, passenger avatar, route, a status
 * label and notice, passenger count and remark. It also offers actions for navigation, complaints,
 * cancel rules, customer service and calling the passenger. The trip arrives as an intent extra
 * from start, and refreshUi derives every status-dependent view and the navigation target from the
 * trip's sub-status and main status. For an arrived trip, refreshUi starts the presenter's
 * countdown. The presenter calls showArrivedCountdown each minute and onOrderFinished at zero,
 * which marks the trip finished, posts an event and redraws the screen.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.StringUtils;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.util.TimeUtils;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.utils.PhoneUtil;
import anda.travel.view.HeadView;
import anda.travel.view.TextViewPlus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TripOrderDetailActivity extends BaseActivity implements TripOrderDetailContract.View {
    /**
     * Intent extra key shared by start and onCreate.
     */
    public static final String TRIP_ORDER_DETAIL_BEAN = "TRIP_ORDER_DETAIL_BEAN";
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_notice)
    TextView mTvStatusNotice;
    @BindView(R.id.tv_cancel_rule)
    TextView mTvCancelRule;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_complaints)
    TextView mTvComplaints;
    @BindView(R.id.tv_more1)
    TextViewPlus mTvMore1;
    @BindView(R.id.tv_more2)
    TextViewPlus mTvMore2;
    @BindView(R.id.layout_more)
    LinearLayout layout_more;
    @BindView(R.id.iv_navigate)
    ImageView mIvNavigate;

    private TripListDetailEntity trip;
    /**
     * Set by refreshUi only for sub-statuses that have a navigation target, and left at its
     * previous value otherwise.
     */
    private LatLng destLatLng;

    public static void start(Context context, TripListDetailEntity tripdetail) {
        Intent intent = new Intent(context, TripOrderDetailActivity.class);
        intent.putExtra(TRIP_ORDER_DETAIL_BEAN, tripdetail);
        context.startActivity(intent);
    }

    @Inject
    TripOrderDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_order_detail);

        // The module receives this activity as the contract view, so the presenter's countdown
        // callbacks come back here. Injection happens before refreshUi, which uses the presenter.
        DaggerTripOrderDetailComponent.builder()
                .appComponent(Application.getAppComponent())
                .tripOrderDetailModule(new TripOrderDetailModule(this))
                .build().inject(this);
        ButterKnife.bind(this);

        // If the extra is missing, refreshUi returns at once and the layout keeps its inflated
        // defaults.
        trip = getIntent().getParcelableExtra(TRIP_ORDER_DETAIL_BEAN);
        refreshUi();
    }

    private void refreshUi() {
        if (trip == null) return;

        Glide.with(this).load(trip.getPassenger().getAvatar()).into(mIvAvatar);
        mTvTime.setText(TimeUtils.format(trip.getDepartTime(), 6));
        mTvStart.setText(StringUtils.nullToEmpty(trip.getOriginAddress()));
        mTvEnd.setText(StringUtils.nullToEmpty(trip.getDestAddress()));
        // The default colour stays for the arrived and completed branches, and only the cancelled
        // and in-progress branches replace it.
        String statusString = "";
        int color = R.color.order_start;

        // Sub-statuses up to 20300, and 20400, count as in progress and show the navigate button.
        // Among the rest, 30100 is arrived, and any other value is treated as cancelled unless the
        // sub-status is 40100 or the main status is 40, which count as completed.
        if (trip.getSubStatus() > 20300 && trip.getSubStatus() != 20400) {
            if (trip.getSubStatus() == 30100) {
                statusString = "已到达";

                // The presenter divides confirmTime by 60 to get minutes, so it is read as
                // seconds. For example, 5400 gives 90 minutes and a first notice of 1 hour and 30
                // minutes.
                presenter.startCountdown(trip.getConfirmTime());
            } else if (trip.getSubStatus() != 40100 && trip.getMainStatus() != 40) {
                statusString = "已取消";
                // A cancelled trip offers the cancel rules and hides the phone button.
                mTvCancelRule.setVisibility(View.VISIBLE);

                mIvPhone.setVisibility(View.GONE);
                color = R.color.tvcolor2;
                // An empty or null cancel reason is replaced by a fixed placeholder word.
                mTvStatusNotice.setText(String.format("乘客已取消该订单，原因：%s",
                        TextUtils.isEmpty(trip.getCancelReason()) ? "无" : trip.getCancelReason()));

            } else {
                statusString = "已完成";
                mTvStatusNotice.setText("行程已完成，费用已支付");
            }
        } else {
            statusString = "进行中";
            mIvNavigate.setVisibility(View.VISIBLE);
            color = R.color.order_end;
        }
        mTvStatus.setText(StringUtils.nullToEmpty(statusString));
        mTvStatus.setTextColor(getResources().getColor(color));
        // The extra-info block is shown for every loaded trip, whatever its status.
        layout_more.setVisibility(View.VISIBLE);

        mTvMore1.setText(String.format("乘客人数：%s人", trip.getActualPassNum()));
        // Without a remark, the second line is not made visible here and keeps whatever visibility
        // it already had.
        if (!TextUtils.isEmpty(trip.getRemark())) {
            mTvMore2.setText(trip.getRemark());
            mTvMore2.setVisibility(View.VISIBLE);
        }

        // The same target rule as the more-actions dialog: the origin up to sub-status 20300, the
        // destination for 20400 or 30100.
        if (trip != null && trip.getSubStatus() <= 20300) {
            destLatLng = new LatLng(Double.valueOf(trip.getOriginLat()), Double
                    .valueOf(trip.getOriginLng()));
        } else if ((trip != null && trip.getSubStatus() == 20400) || trip.getSubStatus() == 30100) {
            destLatLng = new LatLng(Double.valueOf(trip.getDestLat()), Double
                    .valueOf(trip.getDestLng()));
        }
    }

    @OnClick({R.id.iv_navigate, R.id.tv_complaints, R.id.tv_cancel_rule, R.id.tv_customer, R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigate:
                navigate();
                break;
            case R.id.tv_complaints:
                OrderComplainActivity.start(this, trip.getUuid());
                break;
            case R.id.tv_cancel_rule:
                // The cancel-rule page address comes from the parsed app configuration.
                WebActivity.start(this, ParseUtils.getInstance().getConfig().getPassCancelRule(), "取消规则");
                break;
            case R.id.tv_customer:
                SysConfigUtils.getInstance().contactService(this);
                break;
            case R.id.iv_phone:
                // When overTime equals 1, the direct call is replaced by a dialog that can only be
                // cancelled or forward the driver to customer service.
                if (trip.getOverTime() == 1) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("不能联系乘客了")
                            .setContentText("乘客已下车多时，不能直接联系乘客了，若有需要请联系客服。")
                            .setCancelText("取消")
                            .setConfirmText("联系客服")
                            .showCancelButton(true)
                            .setCancelClickListener(Dialog::dismiss)
                            .setConfirmClickListener(this::callService)
                            .show();
                } else {
                    PhoneUtil.call(this, trip.getPassenger().getMobile());
                }
                break;
        }
    }

    /**
     * Closes the alert before opening customer service, so the dialog does not stay on top of that
     * screen.
     */
    private void callService(SweetAlertDialog dialog) {
        dialog.dismiss();
        SysConfigUtils.getInstance().contactService(this);
    }

    /**
     * Called by the presenter at the start and then once a minute with the remaining hours and
     * minutes as strings.
     */
    @Override
    public void showArrivedCountdown(String hour, String minute) {
        mTvStatusNotice.setText(String.format("行程已到达，%s时%s分后支付费用", hour, minute));
    }

    /**
     * Setting sub-status 40100 makes the redraw take the completed branch. The event with code 17
     * is posted on the default bus before the redraw.
     */
    @Override
    public void onOrderFinished() {
        trip.setSubStatus(40100);
        EventBus.getDefault().post(new MessageEvent(17, ""));
        refreshUi();
    }


    /**
     * The current position comes through the presenter from the user repository. A missing
     * position or target shows a toast and opens nothing.
     */
    public void navigate() {
        LatLng currentLatLng = presenter.getCurrentLatLng();
        if (currentLatLng == null) {
            Toast.makeText(this, "未获取到您当前的坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        if (destLatLng == null) {
            Toast.makeText(this, "未获取到导航目的地坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        SingleRouteCalculateActivity.start(this, currentLatLng, destLatLng);
    }
}
