/*
 * Assembles the wallet screen's injector from a MyWalletModule and an AppComponent, both required
 * by the Builder. initialize chains the providers in dependency order: view from the module, user
 * repository from the AppComponent, then the presenter factory built from both, then the
 * activity's members injector built on that factory. inject runs the members injector, and nothing
 * here caches the presenter, so each inject call creates a fresh MyWalletPresenter.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity_MembersInjector;
import anda.travel.driver.module.main.mine.wallet.MyWalletContract;
import anda.travel.driver.module.main.mine.wallet.MyWalletPresenter;
import anda.travel.driver.module.main.mine.wallet.MyWalletPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyWalletComponent implements MyWalletComponent {
  private Provider<MyWalletContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MyWalletPresenter> myWalletPresenterProvider;

  private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;

  private DaggerMyWalletComponent(Builder builder) {
    // Only the private constructor reaches here, through Builder.build, which has already checked
    // that both parts are set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view is whatever object the module was built with. A null view is rejected only when the
    // factory's get runs.
    this.viewProvider = MyWalletModule_ProvideMyWalletContractViewFactory.create(builder.myWalletModule);
    // The repository is read from the AppComponent on every get, not once at build time, and a
    // null result throws a NullPointerException.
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
    // construction. The two providers above must already be assigned, since they are captured
    // here.
    this.myWalletPresenterProvider =
        MyWalletPresenter_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, viewProvider);
    // Built last because it wraps the presenter provider; the activity's presenter field is filled
    // from it on each inject.
    this.myWalletActivityMembersInjector =
        MyWalletActivity_MembersInjector.create(myWalletPresenterProvider);
  }

  @Override
  public void inject(MyWalletActivity myWalletActivity) {
    myWalletActivityMembersInjector.injectMembers(myWalletActivity);
  }

  public static final class Builder {
    private MyWalletModule myWalletModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyWalletComponent build() {
      // build fails fast with an IllegalStateException that names whichever part was never set,
      // before any provider is created.
      if (myWalletModule == null) {
        throw new IllegalStateException(MyWalletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyWalletComponent(this);
    }

    public Builder myWalletModule(MyWalletModule myWalletModule) {
      // Passing null throws right away, so a missing module is only ever caught by build, never
      // stored as a null.
      this.myWalletModule = Preconditions.checkNotNull(myWalletModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
