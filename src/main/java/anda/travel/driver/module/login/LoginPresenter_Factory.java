/*
 * Builds LoginPresenter for Dagger. It takes the view and user repository from their providers,
 * passes both to the constructor, then runs the given members injector on the new object.
 * DaggerLoginComponent supplies a no-op injector.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new LoginPresenter, then runs member injection on it.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached: each call asks both providers again and returns a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginPresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider);
  }
}
