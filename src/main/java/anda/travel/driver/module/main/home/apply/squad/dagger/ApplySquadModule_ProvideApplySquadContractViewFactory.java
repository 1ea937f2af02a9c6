/*
 * Adapts ApplySquadModule.provideView to a Provider. Each get() asks the module again and throws a
 * NullPointerException with the @Provides message on null. DaggerApplySquadComponent creates one
 * via create() for the presenter factory.
 */
package anda.travel.driver.module.main.home.apply.squad.dagger;

import anda.travel.driver.module.main.home.apply.squad.ApplySquadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplySquadModule_ProvideApplySquadContractViewFactory implements Factory<ApplySquadContract.View> {
  private final ApplySquadModule module;

  public ApplySquadModule_ProvideApplySquadContractViewFactory(ApplySquadModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApplySquadContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplySquadContract.View> create(ApplySquadModule module) {
    return new ApplySquadModule_ProvideApplySquadContractViewFactory(module);
  }
}
