/*
 * A Dagger component in the FragmentScrop scope that injects TripDetailActivity using
 * TripDetailModule plus objects exported by AppComponent.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = TripDetailModule.class, dependencies = AppComponent.class)
public interface TripDetailComponent {

    void inject(TripDetailActivity tripDetailActivity);
}
