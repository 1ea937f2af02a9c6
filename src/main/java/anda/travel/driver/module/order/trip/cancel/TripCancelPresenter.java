/*
 * Drives the cancel screen: it stores the order from initOrder, and shows cancel reasons first
 * from userRepository's local list and then from a network request. It sends the chosen reason to
 * orderRepository to cancel the order. Each request is added to mSubscriptions and shows the
 * loading view while running; errors go to handleError with the network_error text. initOrder must
 * be called before cancelOrder, since the uuid and status are read only when the request is built.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestBean;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

public class TripCancelPresenter extends BasePresenter implements TripCancelContract.Presenter {

    /**
     * Used unchanged only if initOrder is never called; the activity's initOrder call overwrites
     * it, with 0 when the intent has no status.
     */
    int orderStatus = 20300;
    String orderUuid;
    TripCancelContract.View view;
    UserRepository userRepository;
    OrderRepository orderRepository;

    @Inject
    public TripCancelPresenter(UserRepository userRepository,
                               TripCancelContract.View view,
                               OrderRepository orderRepository) {
        this.userRepository = userRepository;
        this.view = view;
        this.orderRepository = orderRepository;
    }

    public void loadCancelReasons() {
        List<CancelReasonEntity> reasonEntities = userRepository.getCancelMsgList();
        // A null or empty local list leaves the adapter untouched, so the screen waits for the
        // network reply.
        if (reasonEntities != null && !reasonEntities.isEmpty()) {
            view.showCancelReasons(reasonEntities);
        }

    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Returns before requesting when the inherited mFirstSubscribe flag is false.
        if (!mFirstSubscribe) {
            return;
        }
        requestCancelReasons();
        observeEvents();
    }

    @Override
    public void observeEvents() {
    }

    @Override
    public void initOrder(String orderUuid, int orderStatus) {
        this.orderUuid = orderUuid;
        this.orderStatus = orderStatus;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void requestCancelReasons() {
        // The loading view is shown on subscription and, through doAfterTerminate, hidden after
        // either success or error.
        mSubscriptions.add(userRepository.reqCancelMsg()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showReasonLoading)
                .doAfterTerminate(this::hideReasonLoading)
                .subscribe(this::showCancelReasons, this::onReasonsError));
    }

    private void showReasonLoading() {
        view.showLoadingView(true);
    }

    private void hideReasonLoading() {
        view.hideLoadingView();
    }

    private void showCancelReasons(List<CancelReasonEntity> reasons) {
        view.showCancelReasons(reasons);
    }

    private void onReasonsError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void cancelOrder(String reason) {
        // Example: with no row selected the adapter returns "", so this shows a toast and no
        // cancel request is made.
        if (TextUtils.isEmpty(reason)) {
            view.toast("请选择取消原因");
            return;
        }
        mSubscriptions.add(orderRepository.canceltripOrder(orderUuid, orderStatus, reason)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showCancelLoading)
                .doAfterTerminate(this::hideCancelLoading)
                .subscribe(this::onCancelSuccess, this::onCancelError));
    }

    private void showCancelLoading() {
        view.showLoadingView(true);
    }

    private void hideCancelLoading() {
        view.hideLoadingView();
    }

    private void onCancelSuccess(RequestBean requestBean) {
        view.showCancelSuccess();
    }

    private void onCancelError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

}
