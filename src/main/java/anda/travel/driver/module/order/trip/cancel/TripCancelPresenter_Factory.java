/*
 * Creates TripCancelPresenter for Dagger. Every get draws a fresh value from each provider,
 * constructs the presenter and hands it to the members injector, returning that same object.
 * Nothing is cached, so two gets give two presenters.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripCancelPresenter_Factory implements Factory<TripCancelPresenter> {
  private final MembersInjector<TripCancelPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TripCancelContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public TripCancelPresenter_Factory(
      MembersInjector<TripCancelPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TripCancelContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // These asserts are active only with JVM assertions enabled; without them a null provider is
    // kept and breaks at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public TripCancelPresenter get() {
    // The order here is user repository, view, order repository. It matches the create parameters,
    // and DaggerTripCancelComponent passes its providers in the same order.
    return MembersInjectors.injectMembers(membersInjector, new TripCancelPresenter(userRepositoryProvider.get(), viewProvider.get(), orderRepositoryProvider.get()));
  }

  public static Factory<TripCancelPresenter> create(
      MembersInjector<TripCancelPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TripCancelContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new TripCancelPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider, orderRepositoryProvider);
  }
}
