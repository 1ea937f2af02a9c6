/*
 * Wires DutyFragment's presenter from two sources: the view held by a DutyModule and four
 * repositories fetched from an AppComponent. A Builder must receive both before build(). The
 * constructor then runs initialize once, which chains the providers: the presenter provider takes
 * the view and repository providers, and the fragment injector takes the presenter provider. Each
 * inject call hands the fragment to that injector to fill its injected members. Typical use is
 * DaggerDutyComponent.builder().dutyModule(new
 * DutyModule(view)).appComponent(app).build().inject(fragment).
 */
package anda.travel.driver.module.main.duty.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.duty.DutyContract;
import anda.travel.driver.module.main.duty.DutyPresenter;
import anda.travel.driver.module.main.duty.DutyPresenter_Factory;
import anda.travel.driver.module.main.duty.DutyFragment;
import anda.travel.driver.module.main.duty.DutyFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDutyComponent implements DutyComponent {
  private Provider<DutyContract.View> viewProvider;
  private Provider<DutyRepository> dutyRepositoryProvider;
  private Provider<OrderRepository> orderRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<DispatchRepository> dispatchRepositoryProvider;
  private Provider<DutyPresenter> dutyPresenterProvider;
  private MembersInjector<DutyFragment> dutyFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent; the assert only runs when assertions are enabled.
   */
  private DaggerDutyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields as they stand at that moment. Creating the
   * presenter provider before the view and repository providers, or the fragment injector before
   * the presenter provider, would pass null fields along.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = DutyModule_ProvideDutyContractViewFactory.create(builder.module);
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          // Copied from the Builder when this provider is created, so later setter calls on the
          // same Builder don't change which AppComponent it asks.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            // Asks the AppComponent again on every get() and turns a null result into a
            // NullPointerException with this message, rather than handing null to the presenter.
            return Preconditions.checkNotNull(
                appComponent.dutyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The order, user and dispatch providers below follow the same pattern, each calling a
    // different AppComponent method.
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
    this.dispatchRepositoryProvider =
        new Factory<DispatchRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DispatchRepository get() {
            return Preconditions.checkNotNull(
                appComponent.dispatchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // MembersInjectors.noOp() injects nothing, so the presenter receives the view and repositories
    // only through DutyPresenter_Factory.
    this.dutyPresenterProvider = DutyPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, dutyRepositoryProvider, orderRepositoryProvider, userRepositoryProvider, dispatchRepositoryProvider);
    this.dutyFragmentMembersInjector = DutyFragment_MembersInjector.create(dutyPresenterProvider);
  }

  @Override
  public void inject(DutyFragment dutyFragment) {
    dutyFragmentMembersInjector.injectMembers(dutyFragment);
  }

  public static final class Builder {
    private DutyModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run here rather than in the setters, so a skipped setter fails at build(), e.g.
     * with "anda.travel.driver.module.main.duty.dagger.DutyModule must be set"; the module is
     * checked first.
     */
    public DutyComponent build() {
      if (module == null) {
        throw new IllegalStateException(DutyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDutyComponent(this);
    }

    public Builder dutyModule(DutyModule module) {
      // Rejects null at once with a NullPointerException, so build() only sees null when the
      // setter was never called; calling it again replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
