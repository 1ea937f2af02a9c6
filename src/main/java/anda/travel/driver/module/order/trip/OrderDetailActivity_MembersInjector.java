/*
 * Sets the two @Inject fields of OrderDetailActivity from Dagger providers. injectMembers rejects
 * a null activity, then takes one value from each provider, presenter first. Each static inject
 * method sets only its own field, from the provider it is given.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderDetailActivity_MembersInjector(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider fails later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderDetailActivity_MembersInjector(presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPresenter(
      OrderDetailActivity instance, Provider<OrderDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserRepository(
      OrderDetailActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
