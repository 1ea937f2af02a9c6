/*
 * Dagger-built TripOrderDetailComponent. Builder takes a TripOrderDetailModule and an
 * AppComponent. initialize chains the module's view and AppComponent's user repository through
 * TripOrderDetailPresenter_Factory into the activity's members injector, which inject then runs.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripOrderDetailComponent implements TripOrderDetailComponent {
  private Provider<TripOrderDetailContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TripOrderDetailPresenter> tripOrderDetailPresenterProvider;

  private MembersInjector<TripOrderDetailActivity> tripOrderDetailActivityMembersInjector;

  private DaggerTripOrderDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view and repository providers are created before the presenter factory that captures
    // them, and the presenter factory before the activity injector; the chain must be built in
    // this order.
    this.viewProvider = TripOrderDetailModule_ProvideTripOrderDetailContractViewFactory.create(builder.tripOrderDetailModule);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Takes the builder's AppComponent once; each get then asks it for the user repository
          // and turns a null answer into a NullPointerException.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unscoped, so every get builds a new presenter; noOp leaves nothing to inject after the
    // constructor.
    this.tripOrderDetailPresenterProvider =
        TripOrderDetailPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, userRepositoryProvider);
    this.tripOrderDetailActivityMembersInjector =
        TripOrderDetailActivity_MembersInjector.create(tripOrderDetailPresenterProvider);
  }

  @Override
  public void inject(TripOrderDetailActivity tripOrderDetailActivity) {
    tripOrderDetailActivityMembersInjector.injectMembers(tripOrderDetailActivity);
  }

  public static final class Builder {
    private TripOrderDetailModule tripOrderDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or AppComponent makes build throw an IllegalStateException naming that
     * class; the setters already reject null with a NullPointerException.
     */
    public TripOrderDetailComponent build() {
      if (tripOrderDetailModule == null) {
        throw new IllegalStateException(TripOrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripOrderDetailComponent(this);
    }

    public Builder tripOrderDetailModule(TripOrderDetailModule tripOrderDetailModule) {
      this.tripOrderDetailModule = Preconditions.checkNotNull(tripOrderDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
