/*
 * Offers the constructor's view to Dagger as TripOrderDetailContract.View; a null view is stored
 * but rejected when the factory reads it.
 */
package anda.travel.driver.module.order.trip.order;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class TripOrderDetailModule {

    private TripOrderDetailContract.View view;

    public TripOrderDetailModule(TripOrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    TripOrderDetailContract.View provideView() {
        return view;
    }
}
