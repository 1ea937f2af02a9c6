/*
 * Trip order detail interfaces. The presenter starts a countdown from a confirm time and gives the
 * current LatLng; the view shows the countdown as hour and minute texts and is told when the order
 * finishes.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

import com.amap.api.maps.model.LatLng;

/**
 * Contract between the trip order detail screen and its presenter.
 */
public interface TripOrderDetailContract {

    interface View extends IBaseView<Presenter> {
        void showArrivedCountdown(String hour, String minute);

        void onOrderFinished();
    }

    interface Presenter extends IBasePresenter {
        void startCountdown(long confirmTime);

        LatLng getCurrentLatLng();
    }
}
