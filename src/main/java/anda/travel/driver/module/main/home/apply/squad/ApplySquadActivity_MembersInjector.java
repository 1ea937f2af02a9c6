/*
 * Sets the activity's presenter field from a provider. The component calls injectMembers during
 * inject, and each call takes a new get from the provider.
 */
package anda.travel.driver.module.main.home.apply.squad;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplySquadActivity_MembersInjector implements MembersInjector<ApplySquadActivity> {
  private final Provider<ApplySquadPresenter> presenterProvider;

  public ApplySquadActivity_MembersInjector(Provider<ApplySquadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplySquadActivity> create(
      Provider<ApplySquadPresenter> presenterProvider) {
    return new ApplySquadActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplySquadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check, so a null activity fails with a
   * plain NullPointerException on assignment.
   */
  public static void injectPresenter(
      ApplySquadActivity instance, Provider<ApplySquadPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
