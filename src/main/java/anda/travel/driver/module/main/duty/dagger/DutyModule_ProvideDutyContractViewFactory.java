/*
 * Exposes DutyModule.provideView as a Provider: each get() calls the module again and throws a
 * NullPointerException with the @Provides message if it returns null. DaggerDutyComponent builds
 * one through create() and passes it to the presenter factory.
 */
package anda.travel.driver.module.main.duty.dagger;

import anda.travel.driver.module.main.duty.DutyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DutyModule_ProvideDutyContractViewFactory implements Factory<DutyContract.View> {
  private final DutyModule module;

  public DutyModule_ProvideDutyContractViewFactory(DutyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DutyContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DutyContract.View> create(DutyModule module) {
    return new DutyModule_ProvideDutyContractViewFactory(module);
  }
}
