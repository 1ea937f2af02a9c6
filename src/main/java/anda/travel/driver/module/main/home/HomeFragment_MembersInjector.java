/*
 * Sets HomeFragment's presenter field from a provider on each injectMembers call.
 * DaggerHomeComponent backs it with HomePresenter_Factory, so every injection gets a newly built
 * HomePresenter.
 */
package anda.travel.driver.module.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns the @Inject fields of HomeFragment.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejects null with a message; the static injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns the field the same way, for callers that hold their own provider.
   */
  public static void injectPresenter(
      HomeFragment instance, Provider<HomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
