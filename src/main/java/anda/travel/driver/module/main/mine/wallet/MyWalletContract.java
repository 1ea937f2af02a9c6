/*
 * Lets the wallet presenter push balance data, cash settings, the income mode and the end of a
 * pull-to-refresh to the screen, while the screen asks the presenter for both loads.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CashSettingEntity;
import anda.travel.driver.module.vo.MyWalletVO;

/**
 * Contract between the wallet screen and its presenter.
 */
public interface MyWalletContract {

    interface View extends IBaseView<Presenter> {
        void showWalletInfo(MyWalletVO vo);

        void showCashSetting(CashSettingEntity entity);

        void setIncomeMode(boolean orderIncome);

        void stopRefreshing();
    }

    interface Presenter extends IBasePresenter {
        void loadWalletInfo();

        void loadCashSetting();
    }
}
