/*
 * Dagger module whose only binding is the contract view it was created with.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.module.account.center.DriverCenterContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class DriverCenterModule {

    private DriverCenterContract.View view;

    public DriverCenterModule(DriverCenterContract.View view) {
        this.view = view;
    }

    /**
     * Returns the stored view unchanged. If that view is null, the generated factory throws
     * NullPointerException on get().
     */
    @Provides
    DriverCenterContract.View provideView() {
        return view;
    }
}
