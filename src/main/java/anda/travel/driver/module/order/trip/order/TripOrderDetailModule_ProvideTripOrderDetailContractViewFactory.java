/*
 * Dagger Factory over TripOrderDetailModule.provideView; DaggerTripOrderDetailComponent uses it as
 * its view provider.
 */
package anda.travel.driver.module.order.trip.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripOrderDetailModule_ProvideTripOrderDetailContractViewFactory implements Factory<TripOrderDetailContract.View> {
  private final TripOrderDetailModule module;

  public TripOrderDetailModule_ProvideTripOrderDetailContractViewFactory(TripOrderDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TripOrderDetailContract.View get() {
    // Calls the module each time and throws a NullPointerException with this message if it returns
    // null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripOrderDetailContract.View> create(TripOrderDetailModule module) {
    return new TripOrderDetailModule_ProvideTripOrderDetailContractViewFactory(module);
  }
}
