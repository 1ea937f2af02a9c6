/*
 * Splits the statistics screen into a view and a presenter. The view shows a loaded entity or
 * switches the perf-score layout; the presenter picks the display mode and loads statistics for a
 * start and an end string.
 */
package anda.travel.driver.module.main.mine.statistical;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AssessmentStatisticalEntity;

/**
 * Contract between the statistics screen and its presenter.
 */
public interface AssessmentStatisticalContract {

    interface View extends IBaseView<Presenter> {
        void showStatistics(AssessmentStatisticalEntity entity);

        void showPerfScoreLayout(boolean isPerfScoreShown);
    }

    interface Presenter extends IBasePresenter {
        void loadDisplayMode();

        void loadStatistics(String start, String end);
    }
}
