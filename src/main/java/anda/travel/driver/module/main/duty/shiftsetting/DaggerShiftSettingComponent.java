/*
 * Builds the injector for ShiftSettingFragment from a ShiftSettingModule, which supplies the view,
 * and an AppComponent, which supplies the order and user repositories. initialize chains the view
 * and repository providers into ShiftSettingPresenter_Factory, and that factory into
 * ShiftSettingFragment_MembersInjector. Because the presenter provider is the factory itself,
 * every inject call builds a new ShiftSettingPresenter. Typical use is
 * DaggerShiftSettingComponent.builder().shiftSettingModule(new
 * ShiftSettingModule(view)).appComponent(app).build().inject(fragment).
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingContract;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingPresenter;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingPresenter_Factory;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingFragment;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShiftSettingComponent implements ShiftSettingComponent {
  private Provider<ShiftSettingContract.View> viewProvider;
  private Provider<OrderRepository> orderRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ShiftSettingPresenter> shiftSettingPresenterProvider;
  private MembersInjector<ShiftSettingFragment> shiftSettingFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), after both inputs have been checked; the assert only
   * runs with assertions enabled.
   */
  private DaggerShiftSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are read as each provider is created. The view and repository providers must therefore
   * be assigned before the presenter provider, and that before the fragment injector; otherwise
   * null would be captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = ShiftSettingModule_ProvideShiftSettingContractViewFactory.create(builder.module);
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // Copied from the Builder when the provider is created, so later setter calls on the
          // Builder don't affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // Fetched from the AppComponent on every get(); a null result becomes a
            // NullPointerException with this message.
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
    // noOp() leaves member injection empty, so the presenter gets its view and repositories only
    // through its constructor.
    this.shiftSettingPresenterProvider = ShiftSettingPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);
    this.shiftSettingFragmentMembersInjector = ShiftSettingFragment_MembersInjector.create(shiftSettingPresenterProvider);
  }

  @Override
  public void inject(ShiftSettingFragment shiftSettingFragment) {
    shiftSettingFragmentMembersInjector.injectMembers(shiftSettingFragment);
  }

  public static final class Builder {
    private ShiftSettingModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming the missing class if either setter was skipped;
     * the module is checked first.
     */
    public ShiftSettingComponent build() {
      if (module == null) {
        throw new IllegalStateException(ShiftSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShiftSettingComponent(this);
    }

    public Builder shiftSettingModule(ShiftSettingModule module) {
      // Null is refused right away with a NullPointerException; a second call replaces the earlier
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
