/*
 * Keeps the screen's view, passed in at construction, and supplies it to the component as the
 * RoutePlanContract.View binding.
 */
package anda.travel.driver.module.order.route.dagger;

import anda.travel.driver.module.order.route.RoutePlanContract;

import dagger.Provides;

@dagger.Module
public class RoutePlanModule {
    private RoutePlanContract.View view;

    public RoutePlanModule(RoutePlanContract.View view) {
        this.view = view;
    }

    @Provides
    RoutePlanContract.View provideView(){
        return view;
    }
}
