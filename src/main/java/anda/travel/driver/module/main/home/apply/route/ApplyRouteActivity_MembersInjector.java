/*
 * Dagger members injector that fills ApplyRouteActivity.presenter from a Provider; the component's
 * inject(this) call in onCreate runs it.
 */
package anda.travel.driver.module.main.home.apply.route;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyRouteActivity_MembersInjector implements MembersInjector<ApplyRouteActivity> {
  private final Provider<ApplyRoutePresenter> presenterProvider;

  public ApplyRouteActivity_MembersInjector(Provider<ApplyRoutePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so a null provider otherwise fails later,
    // at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyRouteActivity> create(
      Provider<ApplyRoutePresenter> presenterProvider) {
    return new ApplyRouteActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyRouteActivity instance) {
    // Rejects a null target before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ApplyRouteActivity instance, Provider<ApplyRoutePresenter> presenterProvider) {
    // The static form performs no null check on instance.
    instance.presenter = presenterProvider.get();
  }
}
