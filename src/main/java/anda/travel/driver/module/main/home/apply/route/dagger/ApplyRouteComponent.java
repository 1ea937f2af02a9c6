/*
 * Declares the injection graph for the route-application screen: it draws bindings from
 * ApplyRouteModule and AppComponent, and inject fills the activity's fields.
 */
package anda.travel.driver.module.main.home.apply.route.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = ApplyRouteModule.class, dependencies = AppComponent.class)
public interface ApplyRouteComponent {

    void inject(ApplyRouteActivity applyRouteActivity);
}
