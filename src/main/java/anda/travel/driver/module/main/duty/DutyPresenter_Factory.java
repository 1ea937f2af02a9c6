/*
 * Supplies DutyPresenter to Dagger. It pulls the view and the duty, order, user and dispatch
 * repositories from their providers, passes them to the constructor in that order, and then
 * applies the members injector. The constructor only stores the providers, and nothing is created
 * until get() is called.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DutyPresenter, then runs member injection on it.
 */
public final class DutyPresenter_Factory implements Factory<DutyPresenter> {
  private final MembersInjector<DutyPresenter> membersInjector;

  private final Provider<DutyContract.View> viewProvider;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  public DutyPresenter_Factory(
      MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider) {
    // Each assert is checked only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
  }

  @Override
  public DutyPresenter get() {
    // The arguments must stay in the order of DutyPresenter's constructor: view, duty, order,
    // user, dispatch. Each get() asks every provider again and returns a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DutyPresenter(viewProvider.get(), dutyRepositoryProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), dispatchRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor. DaggerLoginComponent uses the matching create method on
   * LoginPresenter_Factory.
   */
  public static Factory<DutyPresenter> create(
      MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchRepository> dispatchRepositoryProvider) {
    return new DutyPresenter_Factory(
        membersInjector, viewProvider, dutyRepositoryProvider, orderRepositoryProvider, userRepositoryProvider, dispatchRepositoryProvider);
  }
}
