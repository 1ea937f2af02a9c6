/*
 * View and Presenter pair for the route-application screen: the view shows routes, stops the
 * refresh spinner, confirms success and toggles select-all, while the presenter loads or refreshes
 * routes and submits the chosen uuids.
 */
package anda.travel.driver.module.main.home.apply.route;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityRouteEntity;

import java.util.List;

/**
 * desc: 申请线路契约
 */

public interface ApplyRouteContract {

    interface View extends IBaseView<Presenter> {

        void showRoutes(List<CityRouteEntity> routes);

        void hideRefreshing();

        void showApplySuccess();

        void toggleSelectAll();
    }


    interface Presenter extends IBasePresenter {

        void loadCityRoutes();

        void refresh();

        /**
         * uuids is a comma-separated string, as built by ApplyRouteAdapter.getSelectedUuids.
         */
        void applyRoute(String uuids);
    }

}
