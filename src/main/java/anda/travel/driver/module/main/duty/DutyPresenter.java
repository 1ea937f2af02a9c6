/*
 * Holds the duty and route logic behind the duty screen. It reads the stored duty flag, asks
 * UserRepository for the driver's routes and current route, and sends route selections that switch
 * duty on or off. Each request is composed with RxUtil.applySchedulers and added to the inherited
 * subscriptions. The usual chain is onResume, then refreshRouteStatus, then loadCurrentRoute when
 * routes exist. The EventBus handlers, registered by the fragment, react to order, message and
 * network events.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.CityCurrentRouteEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.event.NetworkEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe : 出车 Presenter
 */

public class DutyPresenter extends BasePresenter implements DutyContract.Presenter {
    DutyRepository dutyRepository;

    OrderRepository orderRepository;

    DispatchRepository dispatchRepository;

    UserRepository userRepository;

    DutyContract.View view;

    // onResume 方法是否触发
    boolean resumed;
    // 是否有订单
    boolean orderOngoing;

    /**
     * Built by Dagger with the fragment as the view. The repositories are kept as given.
     */
    @Inject
    public DutyPresenter(DutyContract.View view, DutyRepository dutyRepository,
                         OrderRepository orderRepository, UserRepository userRepository, DispatchRepository dispatchRepository) {
        this.view = view;
        this.dutyRepository = dutyRepository;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.dispatchRepository = dispatchRepository;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the refreshes, so it is already true while their requests run.
        resumed = true;
        // 显示出车状态
        refreshDutyStatus();
        // 刷新线路状态
        refreshRouteStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * 刷新出车状态
     */
    private void refreshDutyStatus() {
        // 获取现有出车状态
        if (userRepository.getDutyStatus()) {
            // 出车状态
            view.showDutyState();
        } else {
            // 收车状态
            view.showDutyOff();
        }
    }

    @Override
    public DriverEntity getDriverInfo() {
        return userRepository.getUserInfoFromLocal();
    }

    @Override
    public void refreshRouteStatus() {
        // Shares reqDriverRoute with loadRouteList. Here the result only decides what the selector
        // shows.
        subscriptions.add(userRepository
                .reqDriverRoute()
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        data -> onDriverRoutesLoaded(data),
                        t -> onDriverRoutesError(t)
                )
        );
    }

    /**
     * 获取线路信息成功
     */
    private void onDriverRoutesLoaded(List list) {
        // A null list and an empty list both mean the driver has no route, so the apply text is
        // shown and nothing more is loaded. Any route, even one, leads on to loadCurrentRoute.
        if (list == null || list.size() == 0) {
            // 无线路,显示申请线路
            view.showApplyRouteText();
            return;
        }
        // 加载当前线路
        loadCurrentRoute();
    }

    /**
     * 获取线路信息失败
     */
    private void onDriverRoutesError(Throwable t) {
        // 显示申请线路
        view.showApplyRouteText();
    }

    @Override
    public void loadCurrentRoute() {
        subscriptions.add(userRepository
                .reqCurrentRoute()
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        data -> onCurrentRouteLoaded(data),
                        t -> onCurrentRouteError(t)
                )
        );
    }

    /**
     * 当前线路加载成功
     */
    private void onCurrentRouteLoaded(CityCurrentRouteEntity entity) {
        // With routes available but no current route, none has been chosen yet, so the selector
        // asks the driver to pick one.
        if (entity != null) {
            // 保存当前线路
            userRepository.setCurrentRoute(entity);
            // 显示当前线路
            view.showCurrentRoute(entity);
        } else {
            // 选择线路
            view.showSelectRouteText();
        }
    }

    /**
     * 加载当前线路错误
     */
    private void onCurrentRouteError(Throwable t) {
        // Unlike a failed route-status refresh, a failure here leaves the selector text unchanged.
        handleError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void selectRoute(String cityLineUuid, String isDuty) {
        subscriptions.add(userRepository
                .reqSelectRoute(cityLineUuid, isDuty)
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        data -> onRouteSelected(isDuty, cityLineUuid, data),
                        t -> onSelectRouteError(t)
                )
        );
    }

    /**
     * 线路选择成功本地处理
     */
    private void onRouteSelected(String isDuty, String cityLineUuid, String data) {
        // Only "1" counts as going on duty. The view switches first, then the flag and line id are
        // stored, and the current route is reloaded. Any other value stores off-duty state and
        // clears the line id before the view switches.
        if (isDuty.equals("1")) {
            // 出车成功
            view.showDutyState();
            // 设置为出车状态
            userRepository.saveDutyStatus(true);
            // 保存线路 id
            userRepository.setCityLineUuid(cityLineUuid);
            // 加载当前线路
            loadCurrentRoute();
        } else {
            // 收车成功
            // 设置为收车状态
            userRepository.saveDutyStatus(false);
            // 清除线路 id
            userRepository.setCityLineUuid(null);
            view.showDutyOff();
        }
    }

    /**
     * 线路选择错误处理
     */
    private void onSelectRouteError(Throwable t) {
        handleError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadRouteList() {
        subscriptions.add(userRepository
                .reqDriverRoute()
                .compose(RxUtil.applySchedulers())
                .subscribe(
                        data -> displayRouteList(data),
                        t -> onRouteListError(t)
                )
        );
    }

    /**
     * 显示线路列表
     */
    private void displayRouteList(List data) {
        // The raw List from the repository is handed to the view unchecked, as a list of
        // CityDriverRouteEntity.
        view.showRouteList(data);
    }

    /**
     * 加载线路列表错误
     */
    private void onRouteListError(Throwable t) {
        view.setNetworkState(true);
    }

    public void registerEventBus() {
        // Called from the fragment's onCreateView. It must be balanced by unregisterEventBus
        // before the view goes away.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Case 6 and ORDER_IN_PROGRESS both set orderOngoing from the payload, but only
        // ORDER_IN_PROGRESS also tells the view. A null payload ends handling.
        switch (event.type) {
            case 6:
                if (event.data == null) {
                    return;
                }
                // The cast assumes a Boolean payload; any other type throws ClassCastException.
                orderOngoing = (Boolean) event.data;
                break;

            case 11:
                if (event.data == null) {
                    return;
                }
                break;

            // 刷新线路状态
            case OrderEvent.REFRESH_ROUTE_STATUS:
                refreshRouteStatus();
                break;

            case OrderEvent.ORDER_IN_PROGRESS:
                if (event.data == null) {
                    return;
                }
                view.setOrderInProgress((Boolean) event.data);
                orderOngoing = (Boolean) event.data;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            // 隐藏选择线路
            case 4:
                view.setRouteSelectVisible(false);
                break;

            // 显示选择线路
            case 5:
                view.setRouteSelectVisible(true);
                break;

            // 刷新线路状态
            case 7:
                refreshRouteStatus();
                break;

            case 8:
                // Requests going off duty on the stored line, and only when the repository returns
                // a line id.
                if (userRepository.getCityLineUuid() != null) {
                    selectRoute(userRepository.getCityLineUuid(), "2");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Type 1 reports the network lost and type 2 reports it restored. The view re-renders only
        // if it is on duty.
        switch (event.type) {
            // 断网
            case 1:
                view.setNetworkState(false);
                break;
            // 断网恢复
            case 2:
                view.setNetworkState(true);
                break;
        }
    }

}
