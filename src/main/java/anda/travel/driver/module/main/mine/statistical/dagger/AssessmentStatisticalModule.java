/*
 * Keeps the statistics screen's view from construction and returns the same reference for every
 * request, so the presenter receives exactly the view the module was built with.
 */
package anda.travel.driver.module.main.mine.statistical.dagger;

import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class AssessmentStatisticalModule {

    private AssessmentStatisticalContract.View view;

    public AssessmentStatisticalModule(AssessmentStatisticalContract.View view) {
        this.view = view;
    }

    @Provides
    AssessmentStatisticalContract.View provideView() {
        return view;
    }
}
