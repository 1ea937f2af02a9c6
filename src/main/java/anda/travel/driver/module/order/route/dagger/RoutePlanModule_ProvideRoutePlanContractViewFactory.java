/*
 * Supplies the view binding by calling RoutePlanModule.provideView on each get(). A null result is
 * rejected with a NullPointerException carrying the given message, so a module built with a null
 * view fails when the presenter is first created rather than later.
 */
package anda.travel.driver.module.order.route.dagger;

import anda.travel.driver.module.order.route.RoutePlanContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoutePlanModule_ProvideRoutePlanContractViewFactory implements Factory<RoutePlanContract.View> {
  private final RoutePlanModule module;

  public RoutePlanModule_ProvideRoutePlanContractViewFactory(RoutePlanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RoutePlanContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoutePlanContract.View> create(RoutePlanModule module) {
    return new RoutePlanModule_ProvideRoutePlanContractViewFactory(module);
  }
}
