/*
 * Backs TripDetailActivity: loads the driver's current line trip, cancels it, and confirms a
 * passenger's boarding or arrival through OrderRepository. All requests use RxUtil.applySchedulers
 * and are held in mSubscriptions, on which the activity calls unsubscribe in onDestroy. Both
 * confirmations show a loading view while pending and report success through view.showMessage; in
 * the activity that call runs loadTripDetail again, so each confirmed action refreshes the list.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestBean;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;

import javax.inject.Inject;

public class TripDetailPresenter extends BasePresenter implements TripDetailContract.Presenter {

    OrderRepository orderRepository;
    UserRepository userRepository;
    TripDetailContract.View view;

    @Inject
    public TripDetailPresenter(TripDetailContract.View view, OrderRepository orderRepository,
                               UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void loadTripDetail() {
        // The trip is looked up by getCityLineDriverUuid rather than by an order id, so the screen
        // shows the trip for the driver uuid stored in the repository. A failure only shows a
        // toast and leaves the view as it was.
        mSubscriptions.add(userRepository.getTripDetail(userRepository.getCityLineDriverUuid())
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showTripDetail, TripDetailPresenter::onLoadError));
    }

    private void showTripDetail(CityTripDetailEntity tripDetail) {
        view.showTripDetail(tripDetail);
    }

    private static void onLoadError(Throwable throwable) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void cancelTrip(String orderId, int type, String cause) {
        // On success the message from the RequestBean goes to onCancelled; on error only a generic
        // network toast appears and the screen stays open.
        mSubscriptions.add(orderRepository.canceltripOrder(orderId, type, cause)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onCancelSuccess, TripDetailPresenter::onCancelError));
    }

    private void onCancelSuccess(RequestBean requestBean) {
        view.onCancelled(requestBean.getMsg());
    }

    private static void onCancelError(Throwable throwable) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void confirmGetOn(String orderId) {
        // doOnSubscribe shows the loading view when the request starts, and doAfterTerminate hides
        // it after success or error, so the overlay does not stay up after a failure.
        mSubscriptions.add(orderRepository.confirmGeton(orderId)
                .compose(RxUtil.applySchedulers()).doOnSubscribe(this::showGetOnLoading)
                .doAfterTerminate(this::hideGetOnLoading)
                .subscribe(this::onGetOnSuccess, this::onGetOnError));
    }

    private void showGetOnLoading() {
        view.showLoadingView(true);
    }

    private void hideGetOnLoading() {
        view.hideLoadingView();
    }

    private void onGetOnSuccess(RequestBean requestBean) {
        view.showMessage("操作成功");
    }

    private void onGetOnError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    //乘客确认下车
    @Override
    public void confirmArrive(String orderId, String uId) {
        // uId is the driver's user uuid, which the activity takes from UserRepository; loading is
        // shown and hidden the same way as in confirmGetOn.
        mSubscriptions.add(orderRepository.confirmOrderArrive(orderId, uId)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showArriveLoading)
                .doAfterTerminate(this::hideArriveLoading)
                .subscribe(this::onArriveSuccess, this::onArriveError));
    }

    private void showArriveLoading() {
        view.showLoadingView(true);
    }

    private void hideArriveLoading() {
        view.hideLoadingView();
    }

    private void onArriveSuccess(RequestBean requestBean) {
        view.showMessage("操作成功");
    }

    private void onArriveError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }
}
