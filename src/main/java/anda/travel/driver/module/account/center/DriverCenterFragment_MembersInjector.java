/*
 * Sets DriverCenterFragment.presenter from the provider. injectMembers rejects a null fragment
 * with NullPointerException, while the static injectPresenter does not check for null. Every call
 * asks the provider again, so an unscoped provider yields a new presenter each time.
 */
package anda.travel.driver.module.account.center;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns the @Inject fields of DriverCenterFragment.
 */
public final class DriverCenterFragment_MembersInjector implements MembersInjector<DriverCenterFragment> {
  private final Provider<DriverCenterPresenter> presenterProvider;

  public DriverCenterFragment_MembersInjector(Provider<DriverCenterPresenter> presenterProvider) {
    // Asserts only run when the JVM has assertions enabled. Otherwise a null provider is stored
    // and the failure comes later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DriverCenterFragment> create(Provider<DriverCenterPresenter> presenterProvider) {
    return new DriverCenterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DriverCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DriverCenterFragment instance, Provider<DriverCenterPresenter> presenterProvider) {
    // A null instance fails here with a plain NullPointerException on the field write, not the
    // descriptive message above.
    instance.presenter = presenterProvider.get();
  }
}
