/*
 * Wires the code screen: the view from CodeModule and UserRepository from AppComponent feed
 * CodePresenter_Factory, whose provider feeds the activity's members injector. Callers use
 * builder(), set both codeModule and appComponent, and then call build(). initialize creates the
 * chain once, and inject() only runs it. None of these providers is scoped, so each inject()
 * builds a new presenter.
 */
package anda.travel.driver.module.account.code.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.code.CodeContract;
import anda.travel.driver.module.account.code.CodePresenter;
import anda.travel.driver.module.account.code.CodePresenter_Factory;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.code.CodeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCodeComponent implements CodeComponent {
  private Provider<CodeContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CodePresenter> codePresenterProvider;
  private MembersInjector<CodeActivity> codeActivityMembersInjector;

  private DaggerCodeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = CodeModule_ProvideCodeContractViewFactory.create(builder.module);
    // UserRepository is taken from AppComponent. Each get() calls userRepository() again and
    // throws NullPointerException on a null result. Whether the instance is shared depends on
    // AppComponent.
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
    // With the noOp members injector, the presenter gets no field injection after it is
    // constructed.
    this.codePresenterProvider = CodePresenter_Factory.create(MembersInjectors.noOp(), viewProvider, userRepositoryProvider);
    this.codeActivityMembersInjector = CodeActivity_MembersInjector.create(codePresenterProvider);
  }

  @Override
  public void inject(CodeActivity codeActivity) {
    // A null activity makes the members injector throw NullPointerException.
    codeActivityMembersInjector.injectMembers(codeActivity);
  }

  public static final class Builder {
    private CodeModule module;

    private AppComponent appComponent;

    private Builder() {}

    public CodeComponent build() {
      // build() refuses to run until both setters have been called. It throws
      // IllegalStateException naming the missing class.
      if (module == null) {
        throw new IllegalStateException(CodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCodeComponent(this);
    }

    public Builder codeModule(CodeModule module) {
      // A null argument throws NullPointerException here, at set time, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
