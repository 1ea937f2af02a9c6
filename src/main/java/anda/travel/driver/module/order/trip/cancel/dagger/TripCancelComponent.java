/*
 * Dagger component in the FragmentScrop scope that injects TripCancelActivity, with the view from
 * TripCancelModule and repositories from AppComponent; DaggerTripCancelComponent implements it.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = TripCancelModule.class, dependencies = AppComponent.class)
public interface TripCancelComponent {

    void inject(TripCancelActivity tripCancelActivity);
}
