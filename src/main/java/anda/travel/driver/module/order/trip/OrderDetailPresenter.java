/*
 * Drives the order detail screen through OrderDetailContract.View: it loads a trip by order id
 * from UserRepository, hands the entity to the view and stores its passenger info, and sends the
 * boarding, arrival and start-trip requests. Every request goes through RxUtil.applySchedulers and
 * is added to mSubscriptions from BasePresenter. After each request they send, the action methods
 * call loadTripDetail, on success and on failure alike, so the screen is reloaded from the server.
 * Failures all go to the shared handleError with the network error string.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;

import javax.inject.Inject;

public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {

    OrderRepository orderRepository;
    UserRepository userRepository;
    OrderDetailContract.View view;

    @Inject
    public OrderDetailPresenter(OrderDetailContract.View view, OrderRepository orderRepository,
                                UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void loadTripDetail(String orderId) {
        // doAfterTerminate hides the refresh indicator after success and after error, so a failed
        // load does not leave it running.
        mSubscriptions.add(userRepository.getTripDetail(orderId)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(this::refreshTripView)
                .subscribe(this::showTripDetail, this::onLoadError));
    }

    private void refreshTripView() {
        view.hideRefreshing();
    }

    /**
     * Steps run in order: the view gets the entity first, then the passenger info is saved to the
     * repository, then the string from getDriverTiprStatus selects the status display.
     */
    private void showTripDetail(CityTripDetailEntity tripDetail) {
        view.showTripDetail(tripDetail);
        //保存乘客信息
        userRepository.savePassengerInfo(tripDetail);
        view.showTripStatus(tripDetail.getDriverTiprStatus());
    }

    private void onLoadError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    //乘客确认上车
    @Override
    public void markPassengerOnBoard(String passTripUuid, String status, String orderUuid) {
        // The string emitted by the request is shown as a message; the trip is then reloaded
        // through reloadTripDetail whether the call succeeded or failed, so the passenger list is
        // refreshed either way.
        mSubscriptions.add(userRepository.confirmPassGotOn(passTripUuid, orderUuid,status).compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> reloadTripDetail(orderUuid))
                .subscribe(s -> showGetOnSuccess(status,s), this::onGetOnError));
    }

    private void reloadTripDetail(String orderId) {
        loadTripDetail(orderId);
    }

    private void showGetOnSuccess(String status, String s) {
        view.showMessage(s);
    }

    private void onGetOnError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void markPassengerArrived(String passTripUuid, String status, String orderUuid) {
        // Sends the same repository request as markPassengerOnBoard and differs only in the status
        // value the caller passes; the trip is reloaded afterwards in the same way.
        mSubscriptions.add(userRepository.confirmPassGotOn(passTripUuid, orderUuid, status).compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> reloadTripAfterGetOff(orderUuid))
                .subscribe(s -> showGetOffSuccess(status, s), this::onGetOffError));
    }

    private void reloadTripAfterGetOff(String orderId) {
        loadTripDetail(orderId);
    }

    private void showGetOffSuccess(String status, String s) {
        view.showMessage(s);
    }

    private void onGetOffError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void startTrip(String orderId) {
        // The request is sent only while getDutyStatus is true; otherwise the driver gets a toast
        // and resetSlide puts the slide control back.
        if (userRepository.getDutyStatus()) {
            mSubscriptions.add(userRepository.reqStartTrip(orderId).compose(RxUtil.applySchedulers())
                    .doAfterTerminate(() -> reloadTripAfterStart(orderId))
                    .subscribe(this::showTripStatus, this::onStartTripError));
        } else {
            ToastUtil.getInstance().show("请先出车后再试");
            view.resetSlide();
        }
    }

    private void reloadTripAfterStart(String orderId) {
        loadTripDetail(orderId);
    }

    private void showTripStatus(String status) {
        view.showTripStatus(String.valueOf(2));
    }

    /**
     * The slide is reset here too, so both refusal paths, off duty and a failed request, leave the
     * control reset.
     */
    private void onStartTripError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
        view.resetSlide();
    }

    @Override
    public void reload() {
        // Synchronous, with no network request: the stored current position and passenger origins
        // go straight to the view to draw the navigation route.
        view.showNaviRoute(userRepository.getLatLng(), userRepository.getPassOrigins());
    }
}
