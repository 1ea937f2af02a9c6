/*
 * Assembles the volume screen's object graph. The view comes from a VolumeModule and
 * UserRepository from an AppComponent; together they feed the presenter factory, and the activity
 * injector places its output into VolumeActivity. The Builder must receive both parts before
 * build(), and initialize() wires every provider once, at construction.
 */
package anda.travel.driver.module.main.mine.setting.volume.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.setting.volume.VolumeActivity;
import anda.travel.driver.module.main.mine.setting.volume.VolumeActivity_MembersInjector;
import anda.travel.driver.module.main.mine.setting.volume.VolumeContract;
import anda.travel.driver.module.main.mine.setting.volume.VolumePresenter;
import anda.travel.driver.module.main.mine.setting.volume.VolumePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVolumeComponent implements VolumeComponent {
  private Provider<VolumeContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<VolumePresenter> volumePresenterProvider;

  private MembersInjector<VolumeActivity> volumeActivityMembersInjector;

  private DaggerVolumeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider is created before the factory that takes it, because create() captures the
    // reference; reordering these assignments would hand the presenter factory a null.
    this.viewProvider = VolumeModule_ProvideVolumeContractViewFactory.create(builder.volumeModule);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is captured once here, but each get() asks it again, and a null
          // answer fails with the message below.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Nothing wraps this provider in a cache, so each injection gets a fresh VolumePresenter. The
    // no-op injector leaves that presenter as constructed.
    this.volumePresenterProvider =
        VolumePresenter_Factory.create(MembersInjectors.noOp(), viewProvider, userRepositoryProvider);
    this.volumeActivityMembersInjector =
        VolumeActivity_MembersInjector.create(volumePresenterProvider);
  }

  @Override
  public void inject(VolumeActivity volumeActivity) {
    volumeActivityMembersInjector.injectMembers(volumeActivity);
  }

  public static final class Builder {
    private VolumeModule volumeModule;

    private AppComponent appComponent;

    private Builder() {}

    public VolumeComponent build() {
      // Both parts are required; a missing one stops build() with an IllegalStateException naming
      // its class.
      if (volumeModule == null) {
        throw new IllegalStateException(VolumeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVolumeComponent(this);
    }

    public Builder volumeModule(VolumeModule volumeModule) {
      // A null is rejected at this call with a NullPointerException, so the error appears at the
      // call itself rather than at build().
      this.volumeModule = Preconditions.checkNotNull(volumeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
