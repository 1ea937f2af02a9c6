/*
 * Pairs the trip detail screen with its presenter: the view renders a loaded trip, the result of a
 * cancel and operation messages, and the presenter offers loading, cancelling, and the boarding
 * and arrival actions for each passenger.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityTripDetailEntity;

public interface TripDetailContract {

    interface View extends IBaseView<TripDetailContract.Presenter> {
        void showTripDetail(CityTripDetailEntity tripDetail);

        void onCancelled(String s);

        void showMessage(String s);
    }

    interface Presenter extends IBasePresenter {
        void loadTripDetail();

        void cancelTrip(String orderId, int reason, String cause);

        void confirmGetOn(String uId);

        void confirmArrive(String orderId, String uId);
    }
}
