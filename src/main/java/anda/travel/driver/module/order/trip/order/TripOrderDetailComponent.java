/*
 * Dagger component in the FragmentScrop scope that injects TripOrderDetailActivity from
 * TripOrderDetailModule and AppComponent; DaggerTripOrderDetailComponent implements it.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = TripOrderDetailModule.class, dependencies = AppComponent.class)
public interface TripOrderDetailComponent {

    void inject(TripOrderDetailActivity tripOrderDetailActivity);
}
