/*
 * Declares the injector for OrderDetailActivity, with AppComponent supplying the repositories and
 * OrderDetailModule supplying the view; DaggerOrderDetailComponent implements it.
 */
package anda.travel.driver.module.order.trip.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.trip.OrderDetailActivity;

import dagger.Component;

@FragmentScrop
@Component(
  dependencies = AppComponent.class,
  modules = {OrderDetailModule.class}
)
public interface OrderDetailComponent {
  void inject(OrderDetailActivity orderDetailActivity);
}
