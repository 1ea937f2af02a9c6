/*
 * Wires the route screen's object graph. The Builder collects an ApplyRouteModule and an
 * AppComponent, and build checks that both are present. initialize then chains the providers: the
 * view comes from the module and the user repository from AppComponent. Both feed the presenter
 * factory, and that factory feeds the activity's members injector. inject runs that injector on
 * the activity, so it can only be called on a built component.
 */
package anda.travel.driver.module.main.home.apply.route.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteContract;
import anda.travel.driver.module.main.home.apply.route.ApplyRoutePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplyRouteComponent implements ApplyRouteComponent {
  private Provider<ApplyRouteContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ApplyRoutePresenter> applyRoutePresenterProvider;
  private MembersInjector<ApplyRouteActivity> applyRouteActivityMembersInjector;

  private DaggerApplyRouteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created in dependency order because each factory captures the providers passed
    // to it when it is created.
    this.viewProvider =
        anda.travel.driver.module.main.home.apply.route.dagger.ApplyRouteModule_ProvideApplyRouteContractViewFactory
            .create(builder.module);
    // Looks the repository up from AppComponent on every get instead of caching it, and rejects a
    // null result.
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
    // The no-op injector means the presenter gets no field injection after its constructor runs.
    this.applyRoutePresenterProvider =
        anda.travel.driver.module.main.home.apply.route.ApplyRoutePresenter_Factory.create(
          MembersInjectors.noOp(),viewProvider, userRepositoryProvider );
    this.applyRouteActivityMembersInjector =
        anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity_MembersInjector.create(
            applyRoutePresenterProvider);
  }

  @Override
  public void inject(ApplyRouteActivity applyRouteActivity) {
    applyRouteActivityMembersInjector.injectMembers(applyRouteActivity);
  }

  public static final class Builder {
    private ApplyRouteModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies must be set before build; a missing one throws IllegalStateException
     * naming the absent type.
     */
    public ApplyRouteComponent build() {
      if (module == null) {
        throw new IllegalStateException(ApplyRouteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplyRouteComponent(this);
    }

    /**
     * Passing null fails at once with a NullPointerException, so build's checks only catch a
     * setter that was never called.
     */
    public Builder setModule(ApplyRouteModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
