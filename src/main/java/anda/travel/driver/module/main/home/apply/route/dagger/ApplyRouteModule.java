/*
 * Hands the view object given at construction to the injection graph, so the presenter can be
 * built with it; every call returns that same instance.
 */
package anda.travel.driver.module.main.home.apply.route.dagger;

import anda.travel.driver.module.main.home.apply.route.ApplyRouteContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplyRouteModule {

    private ApplyRouteContract.View view;

    public ApplyRouteModule(ApplyRouteContract.View view) {
        this.view = view;
    }

    @Provides
    ApplyRouteContract.View provideView(){
        return view;
    }

}
