/*
 * Keeps one HomeContract.View and hands out that same reference on every request.
 */
package anda.travel.driver.module.main.home.dagger;

import anda.travel.driver.module.main.home.HomeContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class HomeModule {

    /**
     * A null is accepted here and fails only later, when the factory's get() checks the provided
     * value.
     */
    private HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    HomeContract.View provideView() {
        return view;
    }
}
