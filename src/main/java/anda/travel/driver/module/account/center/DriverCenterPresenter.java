/*
 * Driver-center presenter that only stores the view Dagger passes to its constructor. It adds no
 * behaviour of its own to BasePresenter.
 */
package anda.travel.driver.module.account.center;

import anda.travel.driver.common.BasePresenter;

import javax.inject.Inject;

/**
 * desc: Presenter for {@link DriverCenterFragment}
 */
public class DriverCenterPresenter extends BasePresenter implements DriverCenterContract.Presenter {

    DriverCenterContract.View view;

    @Inject
    public DriverCenterPresenter(DriverCenterContract.View view) {
        this.view = view;
    }
}
