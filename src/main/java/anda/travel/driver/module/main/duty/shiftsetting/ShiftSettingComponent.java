/*
 * Declares the one injection entry point for ShiftSettingFragment, implemented by
 * DaggerShiftSettingComponent from ShiftSettingModule and an AppComponent dependency.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = ShiftSettingModule.class, dependencies = AppComponent.class)
public interface ShiftSettingComponent {

    void inject(ShiftSettingFragment shiftSettingFragment);
}
