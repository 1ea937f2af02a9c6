/*
 * Assigns ShiftSettingFragment's presenter field from a provider. With
 * ShiftSettingPresenter_Factory behind it, each injection receives a newly built presenter. The
 * field is written directly from this class, so it must be visible within the package.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns the @Inject fields of ShiftSettingFragment.
 */
public final class ShiftSettingFragment_MembersInjector implements MembersInjector<ShiftSettingFragment> {
  private final Provider<ShiftSettingPresenter> presenterProvider;

  public ShiftSettingFragment_MembersInjector(Provider<ShiftSettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShiftSettingFragment> create(Provider<ShiftSettingPresenter> presenterProvider) {
    return new ShiftSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShiftSettingFragment instance) {
    // A null instance is rejected with a clear message; the static injectPresenter below skips
    // this check and would fail on the field access instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ShiftSettingFragment instance, Provider<ShiftSettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
