/*
 * Adapts TripDetailModule.provideView to Dagger's Factory interface, so the view can be asked for
 * on demand.
 */
package anda.travel.driver.module.order.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailModule_ProvideTripDetailContractViewFactory implements Factory<TripDetailContract.View> {
  private final TripDetailModule module;

  public TripDetailModule_ProvideTripDetailContractViewFactory(TripDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TripDetailContract.View get() {
    // Each call reads the module's field again; a null view raises a NullPointerException with
    // this message instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripDetailContract.View> create(TripDetailModule module) {
    return new TripDetailModule_ProvideTripDetailContractViewFactory(module);
  }
}
