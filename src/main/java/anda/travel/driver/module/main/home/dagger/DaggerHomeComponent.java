/*
 * Builds the injector for HomeFragment from a HomeModule, which supplies the view, and an
 * AppComponent, which supplies the order, user and message repositories. initialize, run once by
 * the constructor, chains these providers into HomePresenter_Factory and that factory into
 * HomeFragment_MembersInjector. Because the presenter provider is the factory itself, each inject
 * call builds a new HomePresenter and stores it in the fragment's presenter field. Both Builder
 * inputs must be set before build().
 */
package anda.travel.driver.module.main.home.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.home.HomeContract;
import anda.travel.driver.module.main.home.HomePresenter;
import anda.travel.driver.module.main.home.HomePresenter_Factory;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.main.home.HomeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeContract.View> viewProvider;
  private Provider<OrderRepository> orderRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<MessageRepository> messageRepositoryProvider;
  private Provider<HomePresenter> homePresenterProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Private; only Builder.build() calls it, after checking both inputs.
   */
  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Provider fields are captured by value when each create runs, so their assignment order must
   * stay as it is, or null would be handed to the factory or the injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = HomeModule_ProvideHomeContractViewFactory.create(builder.module);
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // Copied from the Builder when this provider is made, so later Builder changes don't
          // affect the built component.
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
    this.messageRepositoryProvider =
        new Factory<MessageRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MessageRepository get() {
            // Like the order and user providers above, this asks the AppComponent on each get()
            // and turns null into a NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.messageRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.homePresenterProvider = HomePresenter_Factory.create(MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider, messageRepositoryProvider);
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  public static final class Builder {
    private HomeModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A Builder with only homeModule set fails here with
     * "anda.travel.driver.common.dagger.AppComponent must be set"; the module is checked first.
     */
    public HomeComponent build() {
      if (module == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule module) {
      // Null fails immediately with a NullPointerException; a second call replaces the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
