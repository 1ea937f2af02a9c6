/*
 * Adapts TripCancelModule.provideView to Dagger's Factory; DaggerTripCancelComponent uses it as
 * its view provider.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.driver.module.order.trip.cancel.TripCancelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripCancelModule_ProvideTripCancelContractViewFactory implements Factory<TripCancelContract.View> {
  private final TripCancelModule module;

  public TripCancelModule_ProvideTripCancelContractViewFactory(TripCancelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TripCancelContract.View get() {
    // Reads the module on every call and throws a NullPointerException with this message if the
    // module holds a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripCancelContract.View> create(TripCancelModule module) {
    return new TripCancelModule_ProvideTripCancelContractViewFactory(module);
  }
}
