/*
 * Wires the route-plan screen. The builder collects a RoutePlanModule and an AppComponent, and
 * build() checks that both are set. initialize then chains providers: the view comes from the
 * module, the user repository from the app component, the presenter from
 * RoutePlanPresenter_Factory, and the activity injector from the presenter provider. inject hands
 * a RoutePlanActivity to that injector. No provider here is scoped, so each injection builds a new
 * presenter.
 */
package anda.travel.driver.module.order.route.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.route.RoutePlanActivity;
import anda.travel.driver.module.order.route.RoutePlanActivity_MembersInjector;
import anda.travel.driver.module.order.route.RoutePlanContract;
import anda.travel.driver.module.order.route.RoutePlanPresenter;
import anda.travel.driver.module.order.route.RoutePlanPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRoutePlanComponent implements RoutePlanComponent {
  private Provider<RoutePlanContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<RoutePlanPresenter> presenterProvider;

  private MembersInjector<RoutePlanActivity> activityMembersInjector;

  private DaggerRoutePlanComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones assigned above it, so moving a line
   * earlier would hand null providers to the next factory.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = RoutePlanModule_ProvideRoutePlanContractViewFactory.create(builder.routePlanModule);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The app component is captured when initialize runs, and the repository is fetched from
          // it on every get() rather than cached.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // A null repository from the app component fails here with a NullPointerException
            // instead of reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterProvider = RoutePlanPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

    this.activityMembersInjector = RoutePlanActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RoutePlanActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RoutePlanModule routePlanModule;

    private AppComponent appComponent;

    private Builder() {}

    public RoutePlanComponent build() {
      // Either dependency that was never set makes build() throw IllegalStateException, while the
      // setters below already reject a null argument.
      if (routePlanModule == null) {
        throw new IllegalStateException(
            RoutePlanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRoutePlanComponent(this);
    }

    public Builder routePlanModule(RoutePlanModule routePlanModule) {
      this.routePlanModule = Preconditions.checkNotNull(routePlanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
