/*
 * Defines how the trip history screen and its presenter talk to each other. The view receives a
 * first page, appended pages, and empty and end-of-data signals. The presenter loads pages by
 * index and loads the trip detail.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityHistoryEntity;

import java.util.List;

public interface OrderListContract {

    interface View extends IBaseView<Presenter> {
        void showOrder(CityHistoryEntity entity);

        void showOrders(List<CityHistoryEntity> data);

        void showEmpty();

        void appendOrders(List<CityHistoryEntity> data);

        void showNoMoreData();
    }

    interface Presenter extends IBasePresenter {

        void loadOrders(int page);

        void loadTripDetail();
    }
}
