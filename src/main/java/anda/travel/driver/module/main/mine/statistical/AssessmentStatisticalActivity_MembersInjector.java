/*
 * Sets an AssessmentStatisticalActivity's presenter field from a provider, asking it once per
 * injection. If the provider builds a fresh presenter on each call, injecting twice replaces the
 * first presenter with a second one.
 */
package anda.travel.driver.module.main.mine.statistical;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentStatisticalActivity_MembersInjector implements MembersInjector<AssessmentStatisticalActivity> {
  private final Provider<AssessmentStatisticalPresenter> presenterProvider;

  public AssessmentStatisticalActivity_MembersInjector(Provider<AssessmentStatisticalPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssessmentStatisticalActivity> create(Provider<AssessmentStatisticalPresenter> presenterProvider) {
    return new AssessmentStatisticalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AssessmentStatisticalActivity instance) {
    // A null activity is refused before the provider is consulted, so no presenter is built for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant for callers that already hold both pieces; it skips the null check above.
   */
  public static void injectPresenter(AssessmentStatisticalActivity instance, Provider<AssessmentStatisticalPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
