/*
 * Builds the statistics screen's dependency graph and injects it into
 * AssessmentStatisticalActivity. The Builder collects an AssessmentStatisticalModule and an
 * AppComponent, build() checks that both are set, and the constructor runs initialize() once.
 * initialize() links the view and UserRepository providers into the presenter factory, and that
 * factory into the activity injector. inject() then only runs the injector, which makes a new
 * presenter each time.
 */
package anda.travel.driver.module.main.mine.statistical.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalActivity_MembersInjector;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalContract;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalPresenter;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssessmentStatisticalComponent implements AssessmentStatisticalComponent {
  private Provider<AssessmentStatisticalContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Nothing here caches the presenter, so two inject() calls produce two presenters.
   */
  private Provider<AssessmentStatisticalPresenter> assessmentStatisticalPresenterProvider;

  private MembersInjector<AssessmentStatisticalActivity> assessmentStatisticalActivityMembersInjector;

  private DaggerAssessmentStatisticalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created in dependency order. The presenter factory captures viewProvider and
    // userRepositoryProvider as they stand, so moving these assignments below it would pass nulls.
    this.viewProvider = AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory.create(builder.assessmentStatisticalModule);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is captured now, but userRepository() is called again on every get(),
          // and a null result stops with the message below.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.assessmentStatisticalPresenterProvider =
        AssessmentStatisticalPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, userRepositoryProvider);
    this.assessmentStatisticalActivityMembersInjector =
        AssessmentStatisticalActivity_MembersInjector.create(assessmentStatisticalPresenterProvider);
  }

  @Override
  public void inject(AssessmentStatisticalActivity assessmentStatisticalActivity) {
    assessmentStatisticalActivityMembersInjector.injectMembers(assessmentStatisticalActivity);
  }

  public static final class Builder {
    private AssessmentStatisticalModule assessmentStatisticalModule;

    private AppComponent appComponent;

    private Builder() {}

    public AssessmentStatisticalComponent build() {
      // build() fails with an IllegalStateException naming the missing class when either part was
      // never set; the module check runs first.
      if (assessmentStatisticalModule == null) {
        throw new IllegalStateException(AssessmentStatisticalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssessmentStatisticalComponent(this);
    }

    public Builder assessmentStatisticalModule(AssessmentStatisticalModule assessmentStatisticalModule) {
      // A null argument throws at once, before build() is reached.
      this.assessmentStatisticalModule = Preconditions.checkNotNull(assessmentStatisticalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
