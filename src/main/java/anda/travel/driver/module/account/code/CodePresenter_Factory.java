/*
 * Supplies CodePresenter to the component on demand with no caching. Each get() asks for the view
 * and the repository again.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new CodePresenter, then runs member injection on it.
 */
public final class CodePresenter_Factory implements Factory<CodePresenter> {
  private final MembersInjector<CodePresenter> membersInjector;

  private final Provider<CodeContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CodePresenter_Factory(
      MembersInjector<CodePresenter> membersInjector,
      Provider<CodeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These null checks only run when assertions are enabled. Otherwise a null provider fails
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CodePresenter get() {
    // The constructor runs first, then membersInjector. DaggerCodeComponent passes
    // MembersInjectors.noOp(), so the second step changes nothing there.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CodePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static entry point that the component uses. It is the same as the constructor.
   */
  public static Factory<CodePresenter> create(
      MembersInjector<CodePresenter> membersInjector,
      Provider<CodeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CodePresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider);
  }
}
