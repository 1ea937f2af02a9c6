/*
 * Fills a VolumeActivity's volumePresenter field from a provider. Each injection asks the provider
 * exactly once, so the activity gets whatever that call returns.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VolumeActivity_MembersInjector implements MembersInjector<VolumeActivity> {
  private final Provider<VolumePresenter> volumePresenterProvider;

  public VolumeActivity_MembersInjector(Provider<VolumePresenter> volumePresenterProvider) {
    assert volumePresenterProvider != null;
    this.volumePresenterProvider = volumePresenterProvider;
  }

  public static MembersInjector<VolumeActivity> create(Provider<VolumePresenter> volumePresenterProvider) {
    return new VolumeActivity_MembersInjector(volumePresenterProvider);
  }

  @Override
  public void injectMembers(VolumeActivity instance) {
    // A null activity is rejected with this message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.volumePresenter = volumePresenterProvider.get();
  }

  /**
   * Static form that sets the field directly; without the check above, a null instance fails on
   * the field write itself.
   */
  public static void injectVolumePresenter(VolumeActivity instance, Provider<VolumePresenter> volumePresenterProvider) {
    instance.volumePresenter = volumePresenterProvider.get();
  }
}
