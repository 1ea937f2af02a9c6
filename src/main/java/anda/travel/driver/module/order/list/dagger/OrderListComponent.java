/*
 * Declares the injector for OrderListActivity, which combines OrderListModule with what
 * AppComponent exposes and is marked with the FragmentScrop annotation.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.list.OrderListActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderListModule.class, dependencies = AppComponent.class)
public interface OrderListComponent {

    void inject(OrderListActivity orderListActivity);
}
