/*
 * Feeds the wallet screen from UserRepository. The dependent-driver flag is read synchronously and
 * becomes the view's income mode, while the cash setting is loaded on every resume and on each
 * refresh. Each async load is added to mSubscriptions, passes through RxUtil.applySchedulers, and
 * reports its result, its failure and its end back to the view.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CashSettingEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.MyWalletVO;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class MyWalletPresenter extends BasePresenter implements MyWalletContract.Presenter {

    @Inject
    public MyWalletPresenter(UserRepository userRepository, MyWalletContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    UserRepository userRepository;
    MyWalletContract.View view;

    public void loadDependDriverStatus() {
        // A dependent driver is shown in order-income mode; the flag is passed through unchanged
        // as orderIncome.
        boolean isDependDriver = userRepository.getIsDependDriver();
        view.setIncomeMode(isDependDriver);
    }


    @Override
    public void onResume() {
        super.onResume();
        loadCashSetting();
    }

    @Override
    public void loadWalletInfo() {
        // Maps the user info to a MyWalletVO; doAfterTerminate stops the refresh spinner after
        // either success or error.
        mSubscriptions.add(userRepository.getUserInfo()
                .map(MyWalletVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(this::onWalletLoadFinished)
                .subscribe(this::showWalletInfo,
                        this::onWalletError));
    }

    private void onWalletLoadFinished() {
        view.stopRefreshing();
    }

    private void showWalletInfo(MyWalletVO vo) {
        view.showWalletInfo(vo);
    }

    private void onWalletError(Throwable throwable) {
        // Errors fall back to the network_error message and go through the base class handler
        // together with the view and repository.
        handleError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadCashSetting() {
        mSubscriptions.add(userRepository.getCashSetting()
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(this::onCashSettingLoadFinished)
                .subscribe(this::showCashSetting,
                        this::onCashSettingError));
    }

    private void onCashSettingLoadFinished() {
        view.stopRefreshing();
    }

    private void showCashSetting(CashSettingEntity entity) {
        view.showCashSetting(entity);
    }

    private void onCashSettingError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view, userRepository);
    }

}
