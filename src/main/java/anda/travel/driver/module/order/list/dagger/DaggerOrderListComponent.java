/*
 * Assembles the order list's injector from an OrderListModule and an AppComponent, both required
 * by the Builder. initialize sets the providers in dependency order: view from the module, then
 * the order and user repositories read from the AppComponent, then the presenter factory that
 * takes all three, then the activity's members injector. inject fills OrderListActivity.presenter,
 * and no provider here caches, so each inject builds a new presenter. OrderListActivity calls this
 * once in onCreate after binding its views.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.list.OrderListActivity;
import anda.travel.driver.module.order.list.OrderListActivity_MembersInjector;
import anda.travel.driver.module.order.list.OrderListContract;
import anda.travel.driver.module.order.list.OrderListPresenter;
import anda.travel.driver.module.order.list.OrderListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderListComponent implements OrderListComponent {
  private Provider<OrderListContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderListPresenter> orderListPresenterProvider;

  private MembersInjector<OrderListActivity> orderListActivityMembersInjector;

  private DaggerOrderListComponent(Builder builder) {
    // Reached only through Builder.build, which has already checked that both parts are set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view is the activity passed to OrderListModule. A null view fails only when the
    // factory's get runs.
    this.viewProvider = OrderListModule_ProvideOrderListContractViewFactory.create(builder.orderListModule);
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
    // The no-op members injector is used because the presenter has no injected fields. All three
    // providers above must already be assigned, since they are captured here.
    this.orderListPresenterProvider =
        OrderListPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);
    // Built last because it wraps the presenter provider.
    this.orderListActivityMembersInjector =
        OrderListActivity_MembersInjector.create(orderListPresenterProvider);
  }

  @Override
  public void inject(OrderListActivity orderListActivity) {
    orderListActivityMembersInjector.injectMembers(orderListActivity);
  }

  public static final class Builder {
    private OrderListModule orderListModule;

    private AppComponent appComponent;

    private Builder() {}

    public OrderListComponent build() {
      // A missing part makes build throw an IllegalStateException naming that part's class, before
      // any provider exists.
      if (orderListModule == null) {
        throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderListComponent(this);
    }

    public Builder orderListModule(OrderListModule orderListModule) {
      // Null is refused here, so a missing module can only appear as unset at build.
      this.orderListModule = Preconditions.checkNotNull(orderListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
