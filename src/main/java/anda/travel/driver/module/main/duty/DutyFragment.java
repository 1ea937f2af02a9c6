/*
 * Renders the intercity duty screen and turns taps into presenter calls. Dagger injects
 * DutyPresenter in onAttach, so it exists before onCreateView registers it on EventBus;
 * onDestroyView unregisters it, and onResume and onPause are forwarded so it can refresh duty and
 * route state. The fragment keeps the state the presenter feeds it: the onDuty and orderInProgress
 * flags, the chosen line id and name, and the text of tvSelectRoute. That text also marks whether
 * a tap should apply for a route, pick one, or use the named line. Each duty change posts a
 * SocketEvent for subscribers elsewhere.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.CityCurrentRouteEntity;
import anda.travel.driver.data.entity.CityDriverRouteEntity;
import anda.travel.driver.module.main.duty.dagger.DaggerDutyComponent;
import anda.travel.driver.module.main.duty.dagger.DutyModule;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.PermissionCheckUtil;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.utils.Logger;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe : 出车 Fragment
 */

public class DutyFragment extends BaseFragment implements DutyContract.View {
    @BindView(R.id.tv_switch_duty)
    AppCompatButton mCBSwitchDuty;
    @BindView(R.id.tv_squad)
    AppCompatButton mTvSquad;
    @BindView(R.id.tv_select_route)
    TextView tvSelectRoute;

    // 是否联网
    boolean networkAvailable;
    // 是否有订单
    private boolean orderInProgress;
    // 是否出车
    boolean onDuty;

    /**
     * Filled by the Dagger injection in onAttach. It must not be touched before onAttach has run.
     */
    @Inject
    DutyPresenter presenter;

    // 线路 id
    private String cityLineUuid;
    /**
     * Shown in tvSelectRoute and passed with cityLineUuid to the squad screen. Both are set
     * together, either by showCurrentRoute or by a list pick made while off duty. Both stay null
     * until one of those runs.
     */
    private String lineName;

    public static DutyFragment newInstance() {
        return new DutyFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
                                          ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_duty_intercity, container, false);
        ButterKnife.bind(this, rootView);
        // Pairs with unregisterEventBus in onDestroyView, so the presenter handles events only
        // while this view exists and its widgets are bound.
        presenter.registerEventBus();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // DutyModule receives this fragment as the contract View. That is how the injected
        // presenter gets its view.
        DaggerDutyComponent.builder()
                .appComponent(getAppComponent())
                .dutyModule(new DutyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the presenter re-reads the stored duty flag and reloads route status.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregisterEventBus();
    }

    @Override
    public void showDutyState() {
        // Whatever networkAvailable holds, the button is set to offer going off duty and onDuty
        // becomes true. The squad button is therefore enabled and visible.
        if (networkAvailable) {
            mCBSwitchDuty.setText(getString(R.string.duty_off));
            onDuty = true;
        } else {
            mCBSwitchDuty.setText(getString(R.string.duty_off));
            onDuty = true;
        }
        mTvSquad.setEnabled(onDuty);
        mTvSquad.setVisibility(android.view.View.VISIBLE);
        // Posted on every duty change, both on and off, with the same code 201.
        EventBus.getDefault().post(new SocketEvent(201));
    }

    @Override
    public void showDutyOff() {
        onDuty = false;
        mTvSquad.setEnabled(false);
        // INVISIBLE rather than GONE, so the squad button keeps its space in the layout while off
        // duty.
        mTvSquad.setVisibility(android.view.View.INVISIBLE);
        mCBSwitchDuty.setText(getString(R.string.duty_on));
        EventBus.getDefault().post(new SocketEvent(201));
    }

    @Override
    public void setOrderInProgress(boolean inProgress) {
        // Only stored here. It is read by isDutyBlocked and by the route-change check in onClick.
        orderInProgress = inProgress;
    }

    @Override
    public void setRouteSelectVisible(boolean visible) {
        if (visible) {
            tvSelectRoute.setVisibility(android.view.View.VISIBLE);
        } else {
            // GONE takes the route selector out of the layout entirely while it is hidden.
            tvSelectRoute.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public boolean isInBackground() {
        // Scans the running processes for the one named after this package. Foreground importance
        // returns false and any other importance returns true. If no matching process is listed,
        // the method also returns true.
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfos) {
            if (info.processName.equals(getContext().getPackageName())) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Logger.log("处于前台：" + info.processName);
                    return false;
                }
                Logger.log("处于后台：" + info.processName);
                return true;
            }
        }
        return true;
    }

    @Override
    public void setNetworkState(boolean available) {
        // Stores the flag, then re-renders only while on duty. Off duty, the new value is kept
        // until the next showDutyState call.
        networkAvailable = available;
        if (!onDuty) {
            return;
        }
        showDutyState();
    }

    @Override
    public void showSameCarConflict(String message) {
        // A null or empty message falls back to the built-in text.
        if (TextUtils.isEmpty(message)) {
            message = "同车司机正在出车，您仍要使用同一车辆出车吗？";
        }

        new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("出车冲突")
                .setContentText(message)
                .setCancelText("暂不出车")
                .setConfirmText("已交班")
                .showCancelButton(true)
                .setCancelClickListener(Dialog::dismiss)
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    // Confirming runs isDutyBlocked, which only shows a toast, and only when on
                    // duty with a trip in progress.
                    isDutyBlocked();
                })
                .show();
    }

    @Override
    public void showDriverConflict(String message) {
        // A null or empty message falls back to the built-in text. The same text is spoken before
        // the dialog opens.
        if (TextUtils.isEmpty(message)) {
            message = "同车司机已出车，若您仍在使用本车，请联系对方后重新出车";
        }
        // 语音提示
        SpeechUtil.speak(getContext(), message);
        // 弹出对话框
        new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("出车冲突")
                .setContentText(message)
                .setConfirmText("知道了")
                .showCancelButton(false)
                .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                .show();
    }

    @Override
    public void showDispatchAlert(String message) {
        // The message becomes the dialog title. Cancel dismisses the dialog and opens the service
        // contact; confirm only dismisses it.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(message)
                .setCancelText("联系客服")
                .setConfirmText("我知道了")
                .showCancelButton(true)
                .setCancelClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    SysConfigUtils.get().contactService(getContext());
                }).setConfirmClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    /**
     * 出车阻止：有行程进行中时不能收车，提示后返回 true
     */
    boolean isDutyBlocked() {
        // Blocks only when both flags are true. For example, onDuty true with orderInProgress
        // false returns false, and the duty switch goes ahead.
        if (onDuty && orderInProgress) {
            showToast("您还有行程未完成，无法收车");
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_switch_duty, R.id.tv_select_route, R.id.tv_squad})
    public void onClick(android.view.View view) {
        // All three bound views share this handler, which branches on the clicked view's id.
        switch (view.getId()) {
            // 切换出/交车状态
            case R.id.tv_switch_duty:
                // 出车阻止
                if (isDutyBlocked()) {
                    return;
                }

                // While on duty, the tap asks to go off duty: selectRoute with "2" on the saved
                // line. That request is sent only when no permission is denied; otherwise
                // permission is requested and nothing else happens on this tap.
                if (onDuty) {
                    // 权限检查
                    if (PermissionCheckUtil.isPermissionDenied(getContext())) {
                        PermissionCheckUtil.requestPermission(getContext());
                    } else {
                        presenter.selectRoute(cityLineUuid, "2");
                    }
                } else {
                    // While off duty, the selector text decides the action. The two marker texts
                    // lead to applying for a route or picking one. Any other text is taken as a
                    // line name, and the driver goes on duty on cityLineUuid with "1".
                    switch (tvSelectRoute.getText().toString()) {
                        case "申请线路":
                            Navigate.startApplyRoute(getActivity());
                            break;
                        case "选择线路":
                            presenter.loadRouteList();
                            break;
                        default:
                            presenter.selectRoute(cityLineUuid, "1");
                            break;
                    }
                }
                break;

            case R.id.tv_select_route:
                // The refresh is asynchronous, so the switch below still reads the text as it was
                // before the refresh.
                presenter.refreshRouteStatus();
                switch (tvSelectRoute.getText().toString()) {
                    case "申请线路":
                        Navigate.startApplyRoute(getActivity());
                        break;
                    case "选择线路":
                        presenter.loadRouteList();
                        break;
                    default:
                        // When a line is named, changing it is refused while a trip is in
                        // progress.
                        if (orderInProgress) {
                            showToast("您已经有行程了，无法更换线路");
                        } else {
                            presenter.loadRouteList();
                        }
                        break;
                }
                break;

            // 申请加入班组
            case R.id.tv_squad:
                // Passes the current line. Both values are null if no line has been loaded or
                // picked yet.
                Navigate.startApplySquad(getContext(), cityLineUuid, lineName);
                break;
        }
    }

    @Override
    public void showApplyRouteText() {
        // This literal is compared in onClick, so it must stay identical to the case labels there.
        tvSelectRoute.setText("申请线路");
    }

    @Override
    public void showSelectRouteText() {
        // Must stay identical to the "选择线路" case labels in onClick, which decide what a tap does.
        tvSelectRoute.setText("选择线路");
    }

    @Override
    public void showCurrentRoute(CityCurrentRouteEntity entity) {
        // Keeps the id and name in step with the displayed text, so a later on-duty tap uses this
        // line.
        tvSelectRoute.setText(entity.getLineName());
        cityLineUuid = entity.getCityLineUuid();
        lineName = entity.getLineName();
    }

    /**
     * 展示线路列表
     */
    @Override
    public void showRouteList(List<CityDriverRouteEntity> routes) {
        // Shows the routes in a bottom sheet. The item callback receives the same list, so the
        // tapped position maps straight back to its entity.
        RouteDialogAdapter adapter = new RouteDialogAdapter(getActivity(), routes);
        DialogPlus.newDialog(getActivity())
                .setContentHolder(new ListHolder())
                .setHeader(R.layout.dialog_header)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setAdapter(adapter)
                .setOnItemClickListener((dialogPlus, item, view, position) -> onRouteItemClick(routes, dialogPlus, item, view, position))
                .setExpanded(true)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.alphawhite)
                .create()
                .show();
    }

    /**
     * 线路列表项点击事件
     */
    private void onRouteItemClick(List<CityDriverRouteEntity> routes, DialogPlus dialogPlus, Object item, android.view.View view, int position) {
        // While on duty, the pick is sent to the server at once. While off duty, it is only stored
        // locally until the driver goes on duty.
        if (onDuty) {
            // 出车中选择线路立即生效
            assignRoute(routes, position);
        } else {
            // 收车中选择线路保存,用于出车
            tvSelectRoute.setText(routes.get(position).getLineName());
            cityLineUuid = routes.get(position).getCityLineUuid();
            lineName = routes.get(position).getLineName();
        }
        // The dialog closes in both branches, without waiting for any request to finish.
        dialogPlus.dismiss();
    }

    /**
     * 选择线路
     */
    private void assignRoute(List<CityDriverRouteEntity> routes, int position) {
        // Always sends "1", so a successful change also stores on-duty state and makes the
        // presenter reload the current route.
        presenter.selectRoute(routes.get(position).getCityLineUuid(), "1");
    }

}
