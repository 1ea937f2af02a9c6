/*
 * Defines the route plan screen's contract: the presenter loads a plan by trip uuid, and the view
 * draws it from a start point and the trip detail.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityTripDetailEntity;

import com.amap.api.maps.model.LatLng;

public interface RoutePlanContract {

    interface View extends IBaseView<Presenter> {
        void showRoute(LatLng point, CityTripDetailEntity tripDetail);
    }

    interface Presenter extends IBasePresenter {
        void loadRoutePlan(String uuid);
    }
}
