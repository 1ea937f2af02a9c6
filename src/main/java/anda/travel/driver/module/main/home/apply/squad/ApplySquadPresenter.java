/*
 * Fetches the squad list for a line and day from UserRepository and passes back to the view either
 * the result or a failure toast. Each request's subscription is kept in the inherited
 * mSubscriptions.
 */
package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class ApplySquadPresenter extends BasePresenter implements ApplySquadContract.Presenter {

    UserRepository userRepository;
    ApplySquadContract.View view;

    @Inject
    public ApplySquadPresenter(ApplySquadContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadSquads(String lineUuid, String date) {
        // Each call adds its own subscription. doAfterTerminate runs hideRefreshing after both
        // success and error, so the spinner stops either way; on error the details are dropped and
        // a fixed toast is shown.
        mSubscriptions.add(userRepository.reqDriverSquad(lineUuid, date)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(view::hideRefreshing)
                .subscribe(list -> showSquads(list),
                        e -> handleError(e)));
    }

    private void showSquads(List queryDriverSquadEntityList) {
        view.showSquads(queryDriverSquadEntityList);
    }

    private void handleError(Throwable e) {
        view.toast("请求失败");
    }
}
