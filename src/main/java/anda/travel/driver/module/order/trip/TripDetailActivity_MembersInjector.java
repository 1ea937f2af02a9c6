/*
 * Fills TripDetailActivity's presenter field from a provider. Each injection asks the provider
 * again, so under DaggerTripDetailComponent every call sets a newly built presenter.
 */
package anda.travel.driver.module.order.trip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailActivity_MembersInjector implements MembersInjector<TripDetailActivity> {
  private final Provider<TripDetailPresenter> presenterProvider;

  public TripDetailActivity_MembersInjector(Provider<TripDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripDetailActivity> create(Provider<TripDetailPresenter> presenterProvider) {
    return new TripDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripDetailActivity instance) {
    // Null is rejected explicitly so the failure names the cause instead of surfacing as a field
    // write on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment for a single field without the null check, so a null instance throws
   * a plain NullPointerException.
   */
  public static void injectPresenter(TripDetailActivity instance, Provider<TripDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
