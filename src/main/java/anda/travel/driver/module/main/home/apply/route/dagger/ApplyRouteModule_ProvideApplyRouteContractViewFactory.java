/*
 * Supplies the route screen's view by asking the module on every get call;
 * DaggerApplyRouteComponent makes one through create and hands it to the presenter's factory.
 */
package anda.travel.driver.module.main.home.apply.route.dagger;

import anda.travel.driver.module.main.home.apply.route.ApplyRouteContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyRouteModule_ProvideApplyRouteContractViewFactory implements Factory<ApplyRouteContract.View> {
  private final ApplyRouteModule module;

  public ApplyRouteModule_ProvideApplyRouteContractViewFactory(ApplyRouteModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApplyRouteContract.View get() {
    // A null view from the module fails here with a NullPointerException instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplyRouteContract.View> create(ApplyRouteModule module) {
    return new ApplyRouteModule_ProvideApplyRouteContractViewFactory(module);
  }
}
