/*
 * Drives the home screen: register() hooks the presenter into EventBus, uploads device details,
 * sets the income tag and checks for an upgrade, while onStart() records today's date and fires
 * the order-info, log-switch and driver-route requests. Trip loading stores the day it asked for
 * in date, and both the 15-second poll and incoming message events reload that same day. EventBus
 * handlers react to message and socket events on the main thread. Every Rx request and timer goes
 * into the shared subscriptions set, which unregister() and a socket event of type 3 both clear.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.BuildConfig;
import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityTripEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.OrderInfo;
import anda.travel.driver.data.entity.ToggleConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.message.MessageSource;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.socket.SocketPushContent;
import anda.travel.driver.util.DeviceUtil;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.network.RequestParams;
import anda.travel.utils.DateUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;
import anda.travel.utils.SP;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.socks.library.KLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    SP sp;

    HomeContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;
    MessageSource messageSource;

    /**
     * Day in yyyy-MM-dd form used for trip reloads; onStart sets it to today and each loadTrip
     * call overwrites it, so a later poll or push reloads whichever day was last requested.
     */
    String date;
    //页面状态
    boolean active;
    /**
     * Both flags are set to true by onStart and to false by onStop.
     */
    boolean resumed;

    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository, UserRepository userRepository, MessageRepository messageRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.messageSource = messageRepository;
    }

    /************************************** 起始 **************************************/

    public void register() {
        // Must be paired with unregister(); registering a subscriber that is already registered
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        uploadDeviceInfo();
        // 收益标签随挂靠司机标志；检查升级
        view.setIncomeTag(userRepository.getIsDependDriver());
        // Checks against the running build's own version name.
        checkUpgrade(BuildConfig.VERSION_NAME);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resets the trip day to today each time the screen starts, discarding any day chosen by
        // an earlier loadTrip call.
        date = DateUtil.format("yyyy-MM-dd", System.currentTimeMillis());
        active = true;
        resumed = true;

        loadOrderInfo();
        loadLogSwitch();
        refreshStatus();
        loadDriverRoute();
        // The indicator is cleared only by hideProgress, which runs when the order-info request
        // ends with either a result or an error.
        view.showLoading(true);
    }

    @Override
    public void refreshStatus() {

    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        resumed = false;
    }

    public void unregister() {
        // Cancels every request and the poll timer held in subscriptions, so none of them calls
        // back into the view after teardown.
        subscriptions.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取订单信息
     */
    @Override
    public void loadOrderInfo() {
        // hideProgress is the only caller of view.hideLoading and view.stopRefresh. It is attached
        // to this request to clear the indicator that onStart shows and a pull's spinner.
        subscriptions.add(userRepository.reqOrderInfo()
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(this::hideProgress)
                .subscribe(this::showOrderInfo, this::showOrderError));
    }

    private void hideProgress() {
        view.hideLoading();
        view.stopRefresh();
    }

    private void showOrderInfo(OrderInfo orderInfo) {
        view.showOrderInfo(orderInfo);
    }

    private void showOrderError(Throwable throwable) {
        // Passes the failure to the base presenter's handleError, with network_error as the
        // message resource.
        handleError(throwable, R.string.network_error, view, userRepository);
    }


    /**
     * 获取司机线路，成功后通知刷新订单
     */
    @Override
    public void loadDriverRoute() {
        // The returned route list itself is not used; a successful result only triggers the order
        // refresh event.
        subscriptions.add(userRepository.reqDriverRoute()
                .compose(RxUtil.applySchedulers())
                .subscribe(HomePresenter::postRefreshOrder, this::showRouteError));
    }

    private static void postRefreshOrder(List list) {
        // Other EventBus subscribers react to REFRESH_ROUTE_STATUS; the list argument is ignored.
        EventBus.getDefault().post(new OrderEvent(OrderEvent.REFRESH_ROUTE_STATUS, "刷新订单"));
    }

    private void showRouteError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * 获取行程信息：行程表
     *
     * @param date 时间，yyyy-MM-dd
     */
    @Override
    public void loadTrip(String date) {
        // The day is stored before the request is sent, so polling and pushes reuse it even if
        // this request fails.
        this.date = date;
        subscriptions.add(userRepository.reqTrip(date)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::handleTrips, this::showTripError));
    }

    /**
     * A null list does nothing: the view keeps its old trips and no ORDER_IN_PROGRESS event is
     * posted. A non-empty list stores the first trip's cityLineDriverTripUuid and posts true. An
     * empty list posts false and shows the empty list.
     */
    private void handleTrips(List<CityTripEntity> trips) {
        if (trips != null) {
            if (trips.size() > 0) {
                userRepository.setCityLineDriverUuid(
                        trips.get(0).getCityLineDriverTripUuid());
                EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_IN_PROGRESS, true));
                view.showTrips(trips);
            } else {
                EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_IN_PROGRESS, false));
                view.showTrips(trips);
            }
        }
    }

    private void showTripError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void checkUpgrade(String versionName) {
        // Upgrade failures are only printed, and the user sees no message.
        subscriptions.add(userRepository.getUpgradeInfo(versionName)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showUpgrade, Throwable::printStackTrace));
    }

    private void showUpgrade(UpgradeEntity updateBean) {
        view.showUpgradeDialog(updateBean);
    }

    @Override
    public void uploadDeviceInfo() {
        // Device parameters are built from the view's context and sent in a single request, whose
        // result is ignored.
        final RequestParams.Builder params = DeviceUtil.getDeviceParams(view.getContext());
        subscriptions.add(userRepository.recording(params.build())
                .compose(RxUtil.applySchedulers())
                .subscribe(HomePresenter::handleRecording, Throwable::printStackTrace));
    }

    private static void handleRecording(String result) {
    }

    @Override
    public void loadLogSwitch() {
        subscriptions.add(userRepository.logBtn()
                .compose(RxUtil.applySchedulers())
                .subscribe(HomePresenter::logSwitchStatus, Throwable::printStackTrace));
    }

    /**
     * Logs on only when the entity is non-null and uploadLogStatus is 1; a null entity or any
     * other value logs off.
     */
    private static void logSwitchStatus(ToggleConfigEntity entity) {
        Logger.e("-----> 获取日志开关状态：" + (entity != null &&
                entity.getUploadLogStatus() == 1 ? "开" : "关"));
    }

    @Override
    public void showToast(String text) {
        view.showToast(text);
    }

    /**
     * 定时任务：15秒后刷新行程数据
     */
    @Override
    public void startPolling() {
        // A one-shot timer, not a repeating one: it fires once after 15 seconds and calls loadTrip
        // with the stored day, and any timer error is ignored. Adding it to subscriptions lets
        // unregister() or socket type 3 cancel it before it fires.
        subscriptions.add(Observable.timer(15L, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        loadTrip(date);
                    }
                }));
    }

    @Override
    public UploadOrderEntity buildUploadOrder(String orderUuid) {
        // Takes a single snapshot of the repository's current location; both timeStamp and
        // uploadTime copy that location's own timestamp rather than the time of upload.
        final LocationEntity locationEntity = userRepository.getCurrentLocation();

        UploadOrderEntity uploadOrder = new UploadOrderEntity();
        uploadOrder.timeStamp = locationEntity.timeStmap;
        uploadOrder.currentPoint = new LatLng(locationEntity.lat, locationEntity.lng);
        uploadOrder.angle = locationEntity.angle;
        uploadOrder.orderUuid = orderUuid;
        uploadOrder.uploadTime = locationEntity.timeStmap;
        uploadOrder.speed = locationEntity.speed;
        // isNavigation is always set to 2, whatever the location.
        uploadOrder.isNavigation = 2;
        return uploadOrder;
    }

    /**
     * MAIN mode makes this run on the Android main thread, so the view calls inside it happen on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 2 shows the notice marker. Type 1 speaks its data when that data is a non-empty
        // String. Type 256 handles a socket push. Type 16 reloads trips. Every other type is
        // ignored.
        switch (event.type) {
            case 2:
                view.setNoticeVisible(true);
                break;
            case 1:
                if (event.data == null)
                    return;
                if (event.data instanceof String) {
                    String text = (String) event.data;
                    if (!TextUtils.isEmpty(text))
                        SpeechUtil.speak(view.getContext(), text);
                }
                break;
            case 256:
                // For type 256 the data must be a SocketPushContent or null; any other type makes
                // this cast throw ClassCastException.
                final SocketPushContent content = (SocketPushContent) event.data;
                if (content == null)
                    return;
                SpeechUtil.speak(view.getContext(), content.data.content);
                loadTrip(date);
                view.showMessageDialog(content.data.title, content.data.content);
                // Posts a type 8 event with the journey uuid when the title or the content
                // contains 目的地. This presenter's own handler sends type 8 to the default branch,
                // so only other subscribers act on it.
                if (content.data.title.contains("目的地") || content.data.content.contains("目的地"))
                    EventBus.getDefault().post(new MessageEvent(8, content.data.journeyUuid));
                break;
            case 16:
                loadTrip(date);
                break;
            default:
                break;
        }
    }

    /**
     * 根据当前时间生成通知栏Id
     *
     * @return 当前毫秒时间的后8位
     */
    private static int createNotifyId() {
        // Keeps the last eight digits of the millisecond clock, for example 1234567890123 becomes
        // "67890123", which gives 67890123. At most 99999999, so the value always fits in an int.
        String mLongId = String.valueOf(System.currentTimeMillis());
        String id = mLongId.substring(mLongId.length() - 8);
        KLog.e("NotifyUtils --- getNotifyId()： id=" + id);
        return Integer.valueOf(id);
    }

    /**
     * 监听socket连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Type 3 cancels all requests and the pending poll timer, but leaves the EventBus
        // registration in place.
        switch (event.type) {
            case 3:
                subscriptions.clear();
                break;
        }
    }

}
