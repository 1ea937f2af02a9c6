/*
 * Wires up LoginFragment's dependencies. The view comes from LoginModule, the user repository from
 * the parent AppComponent, and LoginPresenter is built from those two. initialize builds the
 * provider chain once per component, and inject hands the fragment to a members injector that sets
 * its presenter and userRepository fields. The Builder needs both the module and the app component
 * before build succeeds.
 */
package anda.travel.driver.module.login.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.login.LoginContract;
import anda.travel.driver.module.login.LoginPresenter;
import anda.travel.driver.module.login.LoginPresenter_Factory;
import anda.travel.driver.module.login.LoginFragment;
import anda.travel.driver.module.login.LoginFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = LoginModule_ProvideLoginContractViewFactory.create(builder.module);
    // Asks the app component on every get() and turns a null result into a NullPointerException.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The provider is not scoped, so each get() creates a new LoginPresenter.
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, userRepositoryProvider);
    // The fragment's presenter and userRepository fields are filled from these two providers.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider, userRepositoryProvider);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // Both checks run at build time, so a skipped setter fails here with the class name instead
      // of failing later during injection.
      if (module == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule module) {
      // Null is rejected at once, so the checks in build only catch a setter that was never
      // called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
