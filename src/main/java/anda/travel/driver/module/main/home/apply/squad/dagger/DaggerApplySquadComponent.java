/*
 * Builds the injector for ApplySquadActivity from an ApplySquadModule, which supplies the view,
 * and an AppComponent, which supplies the user repository. initialize runs once from the
 * constructor and chains the view and user providers into ApplySquadPresenter_Factory, then that
 * factory into the activity's members injector. Unlike the other components here, the Builder
 * setters are named setModule and setAppComponent, e.g.
 * DaggerApplySquadComponent.builder().setModule(new
 * ApplySquadModule(view)).setAppComponent(app).build().
 */
package anda.travel.driver.module.main.home.apply.squad.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadContract;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadPresenter;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadPresenter_Factory;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplySquadComponent implements ApplySquadComponent {
  private Provider<ApplySquadContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ApplySquadPresenter> applySquadPresenterProvider;
  private MembersInjector<ApplySquadActivity> applySquadActivityMembersInjector;

  private DaggerApplySquadComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields as they stand. The view and user providers must be
   * set before the presenter provider, and that before the activity injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = ApplySquadModule_ProvideApplySquadContractViewFactory.create(builder.module);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Copied from the Builder at creation, so later setter calls on that Builder don't reach
          // this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // A null from userRepository() becomes a NullPointerException with this message on
            // each get().
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.applySquadPresenterProvider = ApplySquadPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, userRepositoryProvider);
    this.applySquadActivityMembersInjector = ApplySquadActivity_MembersInjector.create(applySquadPresenterProvider);
  }

  @Override
  public void inject(ApplySquadActivity applySquadActivity) {
    applySquadActivityMembersInjector.injectMembers(applySquadActivity);
  }

  public static final class Builder {
    private ApplySquadModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent, throwing an IllegalStateException with the
     * missing class's canonical name.
     */
    public ApplySquadComponent build() {
      if (module == null) {
        throw new IllegalStateException(ApplySquadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplySquadComponent(this);
    }

    public Builder setModule(ApplySquadModule module) {
      // Null fails immediately with a NullPointerException; a second call replaces the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
