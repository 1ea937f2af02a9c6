/*
 * Wires the order detail screen's dependencies: the builder collects an OrderDetailModule and an
 * AppComponent, build checks both, and initialize turns them into providers. The view comes from
 * the module and the two repositories are fetched from the AppComponent on each get. These feed
 * the presenter factory, and inject then hands the presenter and the user repository to an
 * OrderDetailActivity. Typical use is
 * builder().orderDetailModule(m).appComponent(c).build().inject(activity).
 */
package anda.travel.driver.module.order.trip.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.trip.OrderDetailActivity;
import anda.travel.driver.module.order.trip.OrderDetailActivity_MembersInjector;
import anda.travel.driver.module.order.trip.OrderDetailContract;
import anda.travel.driver.module.order.trip.OrderDetailPresenter;
import anda.travel.driver.module.order.trip.OrderDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private Provider<OrderDetailContract.View> provideOrderDetailContractViewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private DaggerOrderDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: the view and repository providers must exist before they are passed to the
   * presenter factory, and the presenter provider before the activity injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.provideOrderDetailContractViewProvider = OrderDetailModule_ProvideOrderDetailContractViewFactory.create(builder.orderDetailModule);
    // No caching wraps this provider, so every get asks the AppComponent again; a null result
    // throws NullPointerException with the message below.
    this.orderRepositoryProvider = new Factory<OrderRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public OrderRepository get() {    
        return Preconditions.checkNotNull(
            appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public UserRepository get() {    
        return Preconditions.checkNotNull(
            appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // MembersInjectors.noOp() means no fields of the presenter are injected after it is built.
    this.orderDetailPresenterProvider = OrderDetailPresenter_Factory.create(MembersInjectors.noOp(), provideOrderDetailContractViewProvider, orderRepositoryProvider, userRepositoryProvider);
    this.orderDetailActivityMembersInjector = OrderDetailActivity_MembersInjector.create(orderDetailPresenterProvider, userRepositoryProvider);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {  
    // Each call runs the injector, which reads from the providers set up in initialize.
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  public static final class Builder {
    private OrderDetailModule orderDetailModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public OrderDetailComponent build() {  
      // Both inputs are required; a missing one fails here with IllegalStateException naming the
      // class, rather than later at inject time.
      if (orderDetailModule == null) {
        throw new IllegalStateException(OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }

    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {  
      // Null is rejected at once with NullPointerException.
      this.orderDetailModule = Preconditions.checkNotNull(orderDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
