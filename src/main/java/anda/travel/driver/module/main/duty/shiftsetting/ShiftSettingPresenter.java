/*
 * Backs the shift-setting screen with three kinds of repository calls: station lookup, a route
 * check followed by a shift query, and shift confirmation. Each subscription is added to
 * mSubscriptions and reports back through the view. The loading view is shown around the first two
 * calls. The click gate keeps the time of the last tap for the fragment's handler.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CheckRouteEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestBean;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShiftSettingPresenter extends BasePresenter implements ShiftSettingContract.Presenter {

    OrderRepository orderRepository;

    UserRepository userRepository;

    ShiftSettingContract.View view;

    /**
     * Time in ms of the last isFastClick call. It starts at 0, so the very first tap passes.
     */
    private long lastClickTime;

    @Inject
    public ShiftSettingPresenter(ShiftSettingContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    /**
     * 判断此次点击事件是否为快速点击事件
     *
     * @return true 如果是快速点击事件
     */
    public boolean isFastClick() {
        // Example: taps at 1000 and 1300 differ by 300, which is within 400, so the second tap is
        // treated as fast. Every call, dropped ones included, refreshes lastClickTime, so a steady
        // burst of taps keeps being rejected.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return Math.abs(timeD) <= 400;
    }

    @Override
    public void loadAreas(String areaId, boolean isEnd) {
        // isEnd goes to the repository and is handed back unchanged to the view, which uses it to
        // pick the chooser's request code.
        mSubscriptions.add(orderRepository.findArea(areaId, isEnd)
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(this::showLoading)
                        .doAfterTerminate(this::hideLoading)
                        .subscribe(areas -> showAreas(isEnd, areas)
                                , ShiftSettingPresenter::onLoadAreasError));
    }

    private void showLoading() {
        view.showLoadingView(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void showAreas(boolean isEnd, ArrayList areas) {
        view.showOpenAreas(areas, isEnd);
    }

    private static void onLoadAreasError(Throwable throwable) {
        // The throwable is not inspected; every failure shows the same network-error text.
        ToastUtil.getInstance().showMessageRes(R.string.network_error);
    }

    @Override
    public void queryClasses(String areaStart, String areaEnd, String time) {

        // Two requests run in sequence: checkRoute looks up routes between the two areas, and the
        // first route's uuid is then sent with the time to findClasses.
        mSubscriptions.add(orderRepository.checkRoute(areaStart, areaEnd)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoadingShifts)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<CheckRouteEntity>, Observable<List<ShiftSettingEntity>>>() {
                    @Override
                    public Observable<List<ShiftSettingEntity>> call(List<CheckRouteEntity> checkRouteEntities) {
                        if (null != checkRouteEntities && checkRouteEntities.size() > 0) {
                            // Only the first route is used, even if several are returned.
                            return orderRepository.findClasses(checkRouteEntities.get(0).getUuid(), time);
                        } else {
                            mSubscriptions.clear();
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideLoadingShifts)
                .subscribe(this::showShifts, ShiftSettingPresenter::onCheckRouteError));
    }

    private void showLoadingShifts() {
        view.showLoadingView(true);
    }

    private void hideLoadingShifts() {
        view.hideLoadingView();
    }

    private void showShifts(List<ShiftSettingEntity> shifts) {
        // The list is visible only when more than one shift comes back. A single shift is still
        // loaded into the adapter but stays hidden.
        // showShifts first: on the first list it makes the shift area and the list visible.
        view.showShifts(shifts);
        view.setListVisible(shifts.size() > 1);
    }

    private static void onCheckRouteError(Throwable throwable) {
        // The error is read as a RequestError, and its message is shown as a toast.
        RequestError error = (RequestError) throwable;
        ToastUtil.getInstance().showMessage(error.getMsg());

    }

    @Override
    public void confirmClass(String class_uuid) {

        // class_uuid is the comma-joined string from the adapter. On success the server's message
        // goes to the view, which then closes the screen.
        mSubscriptions.add(orderRepository.confirmClass(class_uuid)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(this::onConfirmSuccess
                                , ShiftSettingPresenter::onConfirmError));
    }

    private void onConfirmSuccess(RequestBean info) {
        view.onSaveSuccess(info.getMsg());
    }

    private static void onConfirmError(Throwable throwable) {
        RequestError error = (RequestError) throwable;
        ToastUtil.getInstance().showMessage(error.getMsg());
    }

}
