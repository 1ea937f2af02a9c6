/*
 * Dagger-built TripCancelComponent. Builder collects a TripCancelModule and an AppComponent, and
 * build checks that both are set. initialize then wires a chain of providers: the module's view
 * and AppComponent's repositories feed TripCancelPresenter_Factory, which feeds the activity's
 * members injector. inject runs that chain for one activity. Typical use is
 * builder().tripCancelModule(...).appComponent(...).build().inject(activity).
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity_MembersInjector;
import anda.travel.driver.module.order.trip.cancel.TripCancelContract;
import anda.travel.driver.module.order.trip.cancel.TripCancelPresenter;
import anda.travel.driver.module.order.trip.cancel.TripCancelPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripCancelComponent implements TripCancelComponent {
  private Provider<TripCancelContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<TripCancelPresenter> tripCancelPresenterProvider;

  private MembersInjector<TripCancelActivity> tripCancelActivityMembersInjector;

  private DaggerTripCancelComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The view and repository providers must exist before the presenter factory
   * captures them, and the presenter provider must exist before the activity injector captures it;
   * reordering would pass null into create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = TripCancelModule_ProvideTripCancelContractViewFactory.create(builder.tripCancelModule);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is read from the builder once, while initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // This provider keeps no repository of its own: each get asks AppComponent again, and
            // a null repository fails here with a NullPointerException.
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // MembersInjectors.noOp makes the injection step after construction do nothing, so the
    // presenter is set up by its constructor alone.
    this.tripCancelPresenterProvider =
        TripCancelPresenter_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, viewProvider, orderRepositoryProvider);
    this.tripCancelActivityMembersInjector =
        TripCancelActivity_MembersInjector.create(tripCancelPresenterProvider);
  }

  @Override
  public void inject(TripCancelActivity tripCancelActivity) {
    // The presenter chain is unscoped, so each inject builds a new presenter; injecting the same
    // activity twice gives it a second presenter.
    tripCancelActivityMembersInjector.injectMembers(tripCancelActivity);
  }

  public static final class Builder {
    private TripCancelModule tripCancelModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * If either setter was skipped, build throws an IllegalStateException naming the missing
     * class; for example, omitting appComponent(...) reports AppComponent's canonical name.
     */
    public TripCancelComponent build() {
      if (tripCancelModule == null) {
        throw new IllegalStateException(TripCancelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripCancelComponent(this);
    }

    public Builder tripCancelModule(TripCancelModule tripCancelModule) {
      // A null argument throws a NullPointerException at once, so build's checks only catch
      // setters that were never called.
      this.tripCancelModule = Preconditions.checkNotNull(tripCancelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
