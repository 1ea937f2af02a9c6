/*
 * Wires the driver-center graph: the module's view feeds the presenter factory, which feeds the
 * fragment's members injector. Callers use builder(), set both driverCenterModule and
 * appComponent, and then call build(). initialize creates the chain once, and inject() only runs
 * it. None of these providers is scoped, so each inject() creates a new presenter and asks the
 * module for its view again.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.center.DriverCenterContract;
import anda.travel.driver.module.account.center.DriverCenterPresenter;
import anda.travel.driver.module.account.center.DriverCenterPresenter_Factory;
import anda.travel.driver.module.account.center.DriverCenterFragment;
import anda.travel.driver.module.account.center.DriverCenterFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDriverCenterComponent implements DriverCenterComponent {
  private Provider<DriverCenterContract.View> viewProvider;
  private Provider<DriverCenterPresenter> driverCenterPresenterProvider;
  private MembersInjector<DriverCenterFragment> driverCenterFragmentMembersInjector;

  private DaggerDriverCenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = DriverCenterModule_ProvideDriverCenterContractViewFactory.create(builder.module);
    // With the noOp members injector, the presenter gets no field injection after it is
    // constructed.
    this.driverCenterPresenterProvider = DriverCenterPresenter_Factory.create(MembersInjectors.noOp(), viewProvider);
    this.driverCenterFragmentMembersInjector = DriverCenterFragment_MembersInjector.create(driverCenterPresenterProvider);
  }

  @Override
  public void inject(DriverCenterFragment driverCenterFragment) {
    // A null fragment makes the members injector throw NullPointerException.
    driverCenterFragmentMembersInjector.injectMembers(driverCenterFragment);
  }

  public static final class Builder {
    private DriverCenterModule module;

    private AppComponent appComponent;

    private Builder() {}

    public DriverCenterComponent build() {
      // build() refuses to run until both setters have been called. It throws
      // IllegalStateException naming the missing class, for example DriverCenterModule's canonical
      // name.
      if (module == null) {
        throw new IllegalStateException(DriverCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverCenterComponent(this);
    }

    public Builder driverCenterModule(DriverCenterModule module) {
      // A null argument throws NullPointerException here, at set time, rather than later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
