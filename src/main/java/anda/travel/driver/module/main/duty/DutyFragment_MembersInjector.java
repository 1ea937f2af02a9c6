/*
 * Assigns DutyFragment's presenter field from a Provider. injectMembers throws
 * NullPointerException for a null fragment, while the static injectPresenter does the same
 * assignment without that check.
 */
package anda.travel.driver.module.main.duty;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns the @Inject fields of DutyFragment.
 */
public final class DutyFragment_MembersInjector implements MembersInjector<DutyFragment> {
  private final Provider<DutyPresenter> presenterProvider;

  public DutyFragment_MembersInjector(Provider<DutyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DutyFragment> create(Provider<DutyPresenter> presenterProvider) {
    return new DutyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DutyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get() is called on each injection, so the provider decides whether presenters are
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DutyFragment instance, Provider<DutyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
