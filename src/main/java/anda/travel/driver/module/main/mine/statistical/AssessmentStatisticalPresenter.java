package anda.travel.driver.module.main.mine.statistical;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AssessmentStatisticalEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

/**
 * Loads the driver's statistics for a date range.
 */
public class AssessmentStatisticalPresenter extends BasePresenter
        implements AssessmentStatisticalContract.Presenter {

    AssessmentStatisticalContract.View view;
    UserRepository userRepository;

    @Inject
    public AssessmentStatisticalPresenter(AssessmentStatisticalContract.View view,
                                          UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * A depend driver sees the perf score and dispatch mileage rows, others the income row, as the
     * wallet screen switches on the same flag.
     */
    @Override
    public void loadDisplayMode() {
        view.showPerfScoreLayout(userRepository.getIsDependDriver());
    }

    @Override
    public void loadStatistics(String start, String end) {
        subscriptions.add(userRepository.reqAssessment(start, end)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showStatistics, this::onStatisticsError));
    }

    private void showStatistics(AssessmentStatisticalEntity entity) {
        view.showStatistics(entity);
    }

    private void onStatisticsError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }
}
