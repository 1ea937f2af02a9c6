/*
 * Writes a MyWalletPresenter from the provider into a MyWalletActivity's presenter field, with one
 * provider call per injection.
 */
package anda.travel.driver.module.main.mine.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<MyWalletPresenter> presenterProvider;

  public MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyWalletActivity> create(Provider<MyWalletPresenter> presenterProvider) {
    return new MyWalletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    // A null activity is refused with this message before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static shortcut that sets the same field without checking the instance for null, so a null
   * instance fails on the field write itself.
   */
  public static void injectPresenter(MyWalletActivity instance, Provider<MyWalletPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
