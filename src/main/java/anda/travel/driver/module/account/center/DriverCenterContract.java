/*
 * Pairs the driver-center view, which can display a text message, with a presenter that adds
 * nothing to IBasePresenter.
 */
package anda.travel.driver.module.account.center;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

/**
 * desc: 司机中心契约
 */
public interface DriverCenterContract {

    interface View extends IBaseView<Presenter> {

        void showMessage(String message);
    }

    interface Presenter extends IBasePresenter {
    }
}
