/*
 * Holds the view passed to the constructor and returns that same object from provideView; null is
 * accepted here and only rejected by the view factory's get().
 */
package anda.travel.driver.module.main.home.apply.squad.dagger;

import anda.travel.driver.module.main.home.apply.squad.ApplySquadContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class ApplySquadModule {

    private ApplySquadContract.View view;

    public ApplySquadModule(ApplySquadContract.View view) {
        this.view = view;
    }

    @Provides
    ApplySquadContract.View provideView() {
        return view;
    }
}
