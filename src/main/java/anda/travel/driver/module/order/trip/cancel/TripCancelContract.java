/*
 * Interfaces the cancel-order screen and its presenter implement. The presenter takes an order id
 * and status, asks for cancel reasons and cancels with a chosen reason. The view shows the
 * reasons, a CancelDesVO description and success.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.module.vo.CancelDesVO;

import java.util.List;

/**
 * Contract between the cancel-order screen and its presenter.
 */
public interface TripCancelContract {

    interface View extends IBaseView<Presenter> {
        void showCancelReasons(List<CancelReasonEntity> reasons);

        void showCancelSuccess();

        void showCancelDescription(CancelDesVO cancelDesVO);
    }

    interface Presenter extends IBasePresenter {
        void observeEvents();

        void initOrder(String orderUuid, int orderStatus);

        String getOrderUuid();

        void requestCancelReasons();

        void cancelOrder(String reason);
    }
}
