/*
 * Creates MyWalletPresenter instances for the dependency graph. Each get builds a new presenter
 * from the current user repository and view providers, then passes it through the members injector
 * before returning it, so nothing is cached here.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private final MembersInjector<MyWalletPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MyWalletContract.View> viewProvider;

  public MyWalletPresenter_Factory(
      MembersInjector<MyWalletPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MyWalletContract.View> viewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyWalletPresenter get() {
    // The argument order (repository, then view) has to match MyWalletPresenter's constructor.
    // Calling get twice yields two separate presenters.
    return MembersInjectors.injectMembers(membersInjector, new MyWalletPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point used by the component. It is the same as calling the constructor.
   */
  public static Factory<MyWalletPresenter> create(
      MembersInjector<MyWalletPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MyWalletContract.View> viewProvider) {
    return new MyWalletPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
