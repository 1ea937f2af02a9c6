/*
 * Declares the injector for RoutePlanActivity, which combines RoutePlanModule's view binding with
 * the repository exposed by AppComponent.
 */
package anda.travel.driver.module.order.route.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.route.RoutePlanActivity;

import dagger.Component;

/**
 * 已规划路线Component
 */
@FragmentScrop
@Component(modules = RoutePlanModule.class, dependencies = AppComponent.class)
public interface RoutePlanComponent {
    void inject(RoutePlanActivity routePlanActivity);
}
