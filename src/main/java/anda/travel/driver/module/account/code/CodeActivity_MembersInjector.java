/*
 * Sets CodeActivity.presenter from the provider. injectMembers rejects a null activity with
 * NullPointerException, but the static injectPresenter has no such check. Each call asks the
 * provider again, so an unscoped provider gives a new presenter every time.
 */
package anda.travel.driver.module.account.code;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns the @Inject fields of CodeActivity.
 */
public final class CodeActivity_MembersInjector implements MembersInjector<CodeActivity> {
  private final Provider<CodePresenter> presenterProvider;

  public CodeActivity_MembersInjector(Provider<CodePresenter> presenterProvider) {
    // Only checked when assertions are enabled. Otherwise a null provider fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CodeActivity> create(Provider<CodePresenter> presenterProvider) {
    return new CodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CodeActivity instance, Provider<CodePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
