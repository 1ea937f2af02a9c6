/*
 * Builds a new VolumePresenter on every get() from the current view and UserRepository providers,
 * then passes it through the members injector before returning it. Nothing is cached, so two calls
 * give two separate presenters.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VolumePresenter_Factory implements Factory<VolumePresenter> {
  private final MembersInjector<VolumePresenter> membersInjector;

  private final Provider<VolumeContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public VolumePresenter_Factory(
      MembersInjector<VolumePresenter> membersInjector,
      Provider<VolumeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails at
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VolumePresenter get() {
    // Both providers are asked once per call, the view first, and get() returns the injector's
    // result.
    return MembersInjectors.injectMembers(membersInjector, new VolumePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<VolumePresenter> create(
      MembersInjector<VolumePresenter> membersInjector,
      Provider<VolumeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VolumePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
