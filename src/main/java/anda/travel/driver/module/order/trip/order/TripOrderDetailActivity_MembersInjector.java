/*
 * Injects TripOrderDetailActivity's presenter field with a fresh value from the provider on each
 * injectMembers call; DaggerTripOrderDetailComponent.inject delegates here.
 */
package anda.travel.driver.module.order.trip.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripOrderDetailActivity_MembersInjector implements MembersInjector<TripOrderDetailActivity> {
  private final Provider<TripOrderDetailPresenter> presenterProvider;

  public TripOrderDetailActivity_MembersInjector(Provider<TripOrderDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripOrderDetailActivity> create(Provider<TripOrderDetailPresenter> presenterProvider) {
    return new TripOrderDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripOrderDetailActivity instance) {
    // Throws a NullPointerException for a null activity before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for this single field, without the null check, so a null instance fails on the
   * field write.
   */
  public static void injectPresenter(TripOrderDetailActivity instance, Provider<TripOrderDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
