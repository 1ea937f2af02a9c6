/*
 * Assigns the userRepository field of a FirstLoginActivity from a Dagger Provider. The instance
 * method injectMembers rejects a null activity before assigning, while the static
 * injectUserRepository assigns directly without that check. create does the same as calling the
 * constructor.
 */
package anda.travel.driver.module.account.firstlogin;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLoginActivity_MembersInjector implements MembersInjector<FirstLoginActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FirstLoginActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FirstLoginActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FirstLoginActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(FirstLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get() is called on every injection, so the provider passed in decides whether
    // activities share one repository.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectUserRepository(
      FirstLoginActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
