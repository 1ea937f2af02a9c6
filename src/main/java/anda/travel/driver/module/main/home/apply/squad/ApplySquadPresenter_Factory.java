/*
 * Builds an ApplySquadPresenter from a view provider and a UserRepository provider, then runs a
 * members injector on it. Each get creates a new presenter and pulls new values from both
 * providers. The constructor's null checks are Java assertions, so they take effect only when
 * assertions are enabled.
 */
package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApplySquadPresenter_Factory implements Factory<ApplySquadPresenter> {
  private final MembersInjector<ApplySquadPresenter> applySquadPresenterMembersInjector;

  private final Provider<ApplySquadContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplySquadPresenter_Factory(
      MembersInjector<ApplySquadPresenter> applySquadPresenterMembersInjector,
      Provider<ApplySquadContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert applySquadPresenterMembersInjector != null;
    this.applySquadPresenterMembersInjector = applySquadPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ApplySquadPresenter get() {
    // MembersInjectors.injectMembers applies the injector to the new instance and returns that
    // instance, so field injection runs after the constructor.
    return MembersInjectors.injectMembers(
        applySquadPresenterMembersInjector,
        new ApplySquadPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * create is the entry point for a component; it only wraps the three arguments in a new factory.
   */
  public static Factory<ApplySquadPresenter> create(
      MembersInjector<ApplySquadPresenter> applySquadPresenterMembersInjector,
      Provider<ApplySquadContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApplySquadPresenter_Factory(
        applySquadPresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
