/*
 * Implements AppComponent in Dagger's generated style: the Builder takes the AppModule, initialize
 * wires one provider per binding, and the interface methods only call get on them. Building the
 * component creates no objects; the first get of a binding builds it together with any of its
 * dependencies not yet built, and every later get returns that same instance.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity_MembersInjector;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment_MembersInjector;
import anda.travel.utils.SP;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The app graph. Every binding is @Singleton, so each provider is wrapped in DoubleCheck and
 * builds its object once, on first use; the factories are written inline.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned only in initialize; none is read before the constructor has run it.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SP> sPProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<DriverApi> provideDriverApiProvider;

  private Provider<OrderApi> provideOrderApiProvider;

  /**
   * The two user sources are read only by userRepositoryProvider; AppComponent exposes neither.
   */
  private Provider<UserLocalSource> userLocalSourceProvider;

  private Provider<UserRemoteSource> userRemoteSourceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<DispatchRepository> dispatchRepositoryProvider;

  private Provider<MessageRepository> messageRepositoryProvider;

  /**
   * Both injectors read userRepositoryProvider, so the activity and the fragment receive the one
   * UserRepository the getter returns.
   */
  private MembersInjector<FirstLoginActivity> firstLoginActivityMembersInjector;

  private MembersInjector<TripDetailMoreFragment> tripDetailMoreFragmentMembersInjector;

  private DaggerAppComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build is the real guard, since it refuses
    // a Builder without an AppModule.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers it reads.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Held in a final local so the anonymous factories below can call the module's methods.
    final AppModule appModule = builder.appModule;

    this.provideContextProvider =
        DoubleCheck.provider(
            new Factory<Context>() {
              @Override
              public Context get() {
                // A null from the module fails here with this message instead of being kept as the
                // scoped instance.
                return Preconditions.checkNotNull(
                    appModule.provideContext(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.sPProvider =
        DoubleCheck.provider(
            new Factory<SP>() {
              @Override
              public SP get() {
                // SP has no @Provides method, so it is constructed directly from the scoped
                // Context.
                return new SP(provideContextProvider.get());
              }
            });

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                // The first get builds SP if needed, then calls provideRetrofit, which reads the
                // server address through ParseUtils.
                return Preconditions.checkNotNull(
                    appModule.provideRetrofit(sPProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideDriverApiProvider =
        DoubleCheck.provider(
            new Factory<DriverApi>() {
              @Override
              public DriverApi get() {
                // Both server interfaces read provideRetrofitProvider, so they come from the same
                // Retrofit object.
                return Preconditions.checkNotNull(
                    appModule.provideDriverApi(provideRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideOrderApiProvider =
        DoubleCheck.provider(
            new Factory<OrderApi>() {
              @Override
              public OrderApi get() {
                return Preconditions.checkNotNull(
                    appModule.provideOrderApi(provideRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.userLocalSourceProvider =
        DoubleCheck.provider(
            new Factory<UserLocalSource>() {
              @Override
              public UserLocalSource get() {
                // Receives the same SP that sp() returns.
                return new UserLocalSource(sPProvider.get());
              }
            });

    this.userRemoteSourceProvider =
        DoubleCheck.provider(
            new Factory<UserRemoteSource>() {
              @Override
              public UserRemoteSource get() {
                return new UserRemoteSource(provideDriverApiProvider.get());
              }
            });

    this.userRepositoryProvider =
        DoubleCheck.provider(
            new Factory<UserRepository>() {
              @Override
              public UserRepository get() {
                // The first get builds, in argument order, the local source, the remote source, SP
                // and DriverApi where not built yet, so asking for this repository is enough to
                // bring up the network layer.
                return new UserRepository(
                    userLocalSourceProvider.get(),
                    userRemoteSourceProvider.get(),
                    sPProvider.get(),
                    provideDriverApiProvider.get());
              }
            });

    this.orderRepositoryProvider =
        DoubleCheck.provider(
            new Factory<OrderRepository>() {
              @Override
              public OrderRepository get() {
                // OrderRepository gets the same UserRepository that userRepository() returns, not
                // a copy of its own.
                return new OrderRepository(
                    provideOrderApiProvider.get(), userRepositoryProvider.get());
              }
            });

    this.dutyRepositoryProvider =
        DoubleCheck.provider(
            new Factory<DutyRepository>() {
              @Override
              public DutyRepository get() {
                // This repository and the next two take no arguments; DoubleCheck alone keeps each
                // to one instance.
                return new DutyRepository();
              }
            });

    this.dispatchRepositoryProvider =
        DoubleCheck.provider(
            new Factory<DispatchRepository>() {
              @Override
              public DispatchRepository get() {
                return new DispatchRepository();
              }
            });

    this.messageRepositoryProvider =
        DoubleCheck.provider(
            new Factory<MessageRepository>() {
              @Override
              public MessageRepository get() {
                return new MessageRepository();
              }
            });

    // The injector keeps the provider, not an instance, so creating it here builds no
    // UserRepository; that happens on the first inject or getter call.
    this.firstLoginActivityMembersInjector =
        FirstLoginActivity_MembersInjector.create(userRepositoryProvider);

    this.tripDetailMoreFragmentMembersInjector =
        TripDetailMoreFragment_MembersInjector.create(userRepositoryProvider);
  }

  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public OrderRepository orderRepository() {
    return orderRepositoryProvider.get();
  }

  @Override
  public DutyRepository dutyRepository() {
    return dutyRepositoryProvider.get();
  }

  @Override
  public DispatchRepository dispatchRepository() {
    return dispatchRepositoryProvider.get();
  }

  @Override
  public MessageRepository messageRepository() {
    return messageRepositoryProvider.get();
  }

  @Override
  public SP sp() {
    return sPProvider.get();
  }

  @Override
  public void inject(FirstLoginActivity activity) {
    // Fills the activity's injected fields; they stay null until the activity calls this.
    firstLoginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TripDetailMoreFragment fragment) {
    tripDetailMoreFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Without an AppModule no binding could be provided, so build fails at once, naming the
      // module class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with NullPointerException, before build is reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
