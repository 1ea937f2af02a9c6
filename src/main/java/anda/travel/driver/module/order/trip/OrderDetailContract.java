/*
 * Contract between the order detail screen and its presenter. The presenter loads and starts a
 * trip by order uuid and sends passenger status changes as passenger trip uuid, new status string
 * and order uuid. The view receives trip detail, status, a multi-stop route, and calls to stop
 * refreshing or reset the slider.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityTripDetailEntity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;

public interface OrderDetailContract {

    interface View extends IBaseView<Presenter> {

        void showMessage(String message);

        void showTripDetail(CityTripDetailEntity entity);

        void showNaviRoute(LatLng target, ArrayList<NaviLatLng> wayPoints);

        void showTripStatus(String status);

        void hideRefreshing();

        void resetSlide();

    }

    interface Presenter {
        void loadTripDetail(String orderUuid);

        void reload();

        void startTrip(String orderUuid);

        void markPassengerOnBoard(String passTripUuid, String status, String orderUuid);

        void markPassengerArrived(String passTripUuid, String status, String orderUuid);
    }
}
