/*
 * Keeps one provider per ShiftSettingPresenter constructor argument and resolves all three anew on
 * every get(), so each presenter receives whatever view and repositories the providers return at
 * that moment. The member injector then runs on the new instance, and
 * MembersInjectors.injectMembers returns that same instance. DaggerShiftSettingComponent passes a
 * no-op injector, so there the constructor alone supplies the dependencies.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ShiftSettingPresenter, then runs member injection on it.
 */
public final class ShiftSettingPresenter_Factory implements Factory<ShiftSettingPresenter> {
  private final MembersInjector<ShiftSettingPresenter> membersInjector;

  private final Provider<ShiftSettingContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ShiftSettingPresenter_Factory(
      MembersInjector<ShiftSettingPresenter> membersInjector,
      Provider<ShiftSettingContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks only run with assertions enabled; otherwise a null provider fails later, at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShiftSettingPresenter get() {
    // Providers are called left to right, giving view, order repository and user repository in the
    // order the presenter's constructor takes them; one that throws stops the build.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShiftSettingPresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static shortcut for the constructor, with the same arguments in the same order.
   */
  public static Factory<ShiftSettingPresenter> create(
      MembersInjector<ShiftSettingPresenter> membersInjector,
      Provider<ShiftSettingContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ShiftSettingPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
