/*
 * Adapts DriverCenterModule.provideView into a Factory. Each get() calls the module again and
 * throws NullPointerException with the message below if the result is null, because the method is
 * not @Nullable.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.module.account.center.DriverCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverCenterModule_ProvideDriverCenterContractViewFactory implements Factory<DriverCenterContract.View> {
  private final DriverCenterModule module;

  public DriverCenterModule_ProvideDriverCenterContractViewFactory(DriverCenterModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DriverCenterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverCenterContract.View> create(DriverCenterModule module) {
    return new DriverCenterModule_ProvideDriverCenterContractViewFactory(module);
  }
}
