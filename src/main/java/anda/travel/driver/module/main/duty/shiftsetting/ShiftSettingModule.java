/*
 * Holds the view passed to the constructor and returns that same object from provideView; null is
 * accepted here and only rejected by the view factory's get().
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class ShiftSettingModule {

    private ShiftSettingContract.View view;

    public ShiftSettingModule(ShiftSettingContract.View view) {
        this.view = view;
    }

    @Provides
    ShiftSettingContract.View provideView() {
        return view;
    }
}
