/*
 * Creates a fresh AssessmentStatisticalPresenter on each get(), building it from the view and
 * UserRepository providers and returning whatever the members injector hands back. No instance is
 * kept between calls, so every activity injection through this factory gets its own presenter.
 */
package anda.travel.driver.module.main.mine.statistical;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssessmentStatisticalPresenter_Factory implements Factory<AssessmentStatisticalPresenter> {
  private final MembersInjector<AssessmentStatisticalPresenter> membersInjector;

  private final Provider<AssessmentStatisticalContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AssessmentStatisticalPresenter_Factory(
      MembersInjector<AssessmentStatisticalPresenter> membersInjector,
      Provider<AssessmentStatisticalContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts guard construction only when assertions are on; otherwise a null provider shows
    // up as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AssessmentStatisticalPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AssessmentStatisticalPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static entry used by the component; it takes the same three pieces as the constructor.
   */
  public static Factory<AssessmentStatisticalPresenter> create(
      MembersInjector<AssessmentStatisticalPresenter> membersInjector,
      Provider<AssessmentStatisticalContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AssessmentStatisticalPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
