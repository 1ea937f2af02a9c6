/*
 * Stores one provider per HomePresenter constructor argument (view, order, user and message
 * repositories) and calls each of them on every get(), so every presenter is built from fresh
 * lookups. After construction the member injector runs on the instance, and
 * MembersInjectors.injectMembers hands back that same object. DaggerHomeComponent supplies a no-op
 * injector, leaving the constructor as the only path for dependencies.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new HomePresenter, then runs member injection on it.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<HomeContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    // Active only when assertions are enabled; with them off, a null provider surfaces as a
    // NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // Providers are called in argument order, so a provider that throws stops the build before
    // later ones run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), messageRepositoryProvider.get()));
  }

  /**
   * Static shortcut for the constructor, taking the same five arguments in the same order.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    return new HomePresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, messageRepositoryProvider);
  }
}
