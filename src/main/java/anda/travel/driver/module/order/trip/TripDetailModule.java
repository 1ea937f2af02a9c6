/*
 * Dagger treats provideView as the binding for TripDetailContract.View; a null view passes the
 * constructor but fails when the factory asks for it.
 */
package anda.travel.driver.module.order.trip;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class TripDetailModule {

    private TripDetailContract.View view;

    public TripDetailModule(TripDetailContract.View view) {
        this.view = view;
    }

    @Provides
    TripDetailContract.View provideView() {
        return view;
    }
}
