/*
 * Holds the OrderDetailContract.View given at construction and returns that same instance whenever
 * the component asks for the view.
 */
package anda.travel.driver.module.order.trip.dagger;

import anda.travel.driver.module.order.trip.OrderDetailContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailModule {   
    private OrderDetailContract.View view;

    public OrderDetailModule(OrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    OrderDetailContract.View provideView() {
        return view;
    }
}
