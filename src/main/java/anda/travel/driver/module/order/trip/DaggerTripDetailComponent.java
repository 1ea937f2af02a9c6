/*
 * Assembles the trip-detail injector from a TripDetailModule and an AppComponent, both required by
 * the Builder. initialize sets the providers in dependency order: view from the module, then the
 * order and user repositories read from the AppComponent, then the presenter factory that takes
 * all three, then the activity's members injector. inject fills TripDetailActivity.presenter. None
 * of these providers caches, so each inject call builds a new TripDetailPresenter.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripDetailComponent implements TripDetailComponent {
  private Provider<TripDetailContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TripDetailPresenter> tripDetailPresenterProvider;

  private MembersInjector<TripDetailActivity> tripDetailActivityMembersInjector;

  private DaggerTripDetailComponent(Builder builder) {
    // Reached only through Builder.build, which has already checked that both parts are set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view comes from whatever object the TripDetailModule holds; this provider returns it on
    // each get.
    this.viewProvider = TripDetailModule_ProvideTripDetailContractViewFactory.create(builder.tripDetailModule);
    // Each repository provider asks the AppComponent again on every get and throws a
    // NullPointerException if the result is null.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // The no-op members injector is used because nothing is injected into the presenter after
    // construction. The providers must be assigned before this line because they are captured here
    // in the order view, order repository, user repository.
    this.tripDetailPresenterProvider =
        TripDetailPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);
    // Built last because it wraps the presenter provider.
    this.tripDetailActivityMembersInjector =
        TripDetailActivity_MembersInjector.create(tripDetailPresenterProvider);
  }

  @Override
  public void inject(TripDetailActivity tripDetailActivity) {
    tripDetailActivityMembersInjector.injectMembers(tripDetailActivity);
  }

  public static final class Builder {
    private TripDetailModule tripDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public TripDetailComponent build() {
      // A missing part makes build throw an IllegalStateException naming that part's class, before
      // any provider exists.
      if (tripDetailModule == null) {
        throw new IllegalStateException(TripDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripDetailComponent(this);
    }

    public Builder tripDetailModule(TripDetailModule tripDetailModule) {
      // Null is refused here, so a missing module can only appear as unset at build.
      this.tripDetailModule = Preconditions.checkNotNull(tripDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
