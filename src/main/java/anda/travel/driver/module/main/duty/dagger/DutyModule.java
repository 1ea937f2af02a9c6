/*
 * Holds the view passed in and returns that same object; a null view is accepted here and only
 * fails when the view factory asks for it.
 */
package anda.travel.driver.module.main.duty.dagger;

import anda.travel.driver.module.main.duty.DutyContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class DutyModule {

    private DutyContract.View view;

    public DutyModule(DutyContract.View view) {
        this.view = view;
    }

    @Provides
    DutyContract.View provideView() {
        return view;
    }
}
