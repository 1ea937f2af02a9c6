/*
 * Loads city routes from UserRepository on each onStart and refresh, hands the list to the view,
 * and stops the spinner when the request ends. applyRoute submits the chosen uuids and shows the
 * success dialog. Every failure goes to the base presenter's handleError with network_error, and
 * all requests are kept in the shared subscriptions set.
 */
package anda.travel.driver.module.main.home.apply.route;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityRouteEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * desc: Presenter for {@link anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity}
 */
public class ApplyRoutePresenter extends BasePresenter implements ApplyRouteContract.Presenter {

    ApplyRouteContract.View view;
    UserRepository userRepository;

    @Override
    public void onStart() {
        super.onStart();
        // Start and refresh share the same path, so each resume reloads the routes.
        refresh();
    }

    @Override
    public void refresh() {
        // The spinner stops once the request ends, with routes or with an error.
        loadCityRoutes();
    }

    @Inject
    public ApplyRoutePresenter(ApplyRouteContract.View view,
                               UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void loadCityRoutes() {
        subscriptions.add(userRepository.reqCityRoute()
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(view::hideRefreshing)
                .subscribe(this::showRoutes, this::showLoadError));
    }

    private void showRoutes(List<CityRouteEntity> routeEntities) {
        view.showRoutes(routeEntities);
    }

    private void showLoadError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void applyRoute(String uuids) {
        // No spinner and no guard against repeat calls: each call sends its own request, and each
        // success opens its own dialog.
        subscriptions.add(userRepository.applyRoute(uuids)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showApplySuccess, this::showApplyError));
    }

    private void showApplySuccess(String s) {
        view.showApplySuccess();
    }

    private void showApplyError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

}
