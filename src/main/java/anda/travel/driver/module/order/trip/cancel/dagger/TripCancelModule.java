/*
 * Dagger takes provideView as the TripCancelContract.View binding; a null view is accepted here
 * but rejected when the factory reads it.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.driver.module.order.trip.cancel.TripCancelContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class TripCancelModule {

    private TripCancelContract.View view;

    public TripCancelModule(TripCancelContract.View view) {
        this.view = view;
    }

    @Provides
    TripCancelContract.View provideView() {
        return view;
    }
}
