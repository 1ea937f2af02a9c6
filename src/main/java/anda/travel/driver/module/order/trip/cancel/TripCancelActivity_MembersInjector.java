/*
 * Fills the presenter field of TripCancelActivity: each injectMembers call takes a new value from
 * the provider and writes it straight into the field.
 */
package anda.travel.driver.module.order.trip.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripCancelActivity_MembersInjector implements MembersInjector<TripCancelActivity> {
  private final Provider<TripCancelPresenter> presenterProvider;

  public TripCancelActivity_MembersInjector(Provider<TripCancelPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripCancelActivity> create(Provider<TripCancelPresenter> presenterProvider) {
    return new TripCancelActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripCancelActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for this single field; it has no null check, so a null instance fails on the field
   * write.
   */
  public static void injectPresenter(TripCancelActivity instance, Provider<TripCancelPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
