/*
 * Adapts ShiftSettingModule.provideView to a Provider. Each get() asks the module again and throws
 * a NullPointerException with the @Provides message on null. DaggerShiftSettingComponent creates
 * one via create() and feeds it to the presenter factory.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShiftSettingModule_ProvideShiftSettingContractViewFactory implements Factory<ShiftSettingContract.View> {
  private final ShiftSettingModule module;

  public ShiftSettingModule_ProvideShiftSettingContractViewFactory(ShiftSettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShiftSettingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShiftSettingContract.View> create(ShiftSettingModule module) {
    return new ShiftSettingModule_ProvideShiftSettingContractViewFactory(module);
  }
}
