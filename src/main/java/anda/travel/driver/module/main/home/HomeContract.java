/*
 * Declares the two sides of the home screen. View is what HomeFragment implements to receive
 * results: header figures, the trip list, dialogs, the notice bar, the income tag, and navigation.
 * Presenter is the request side. The fragment reaches it through an injected HomePresenter to load
 * order info, routes, and trips, and to check upgrades.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityTripEntity;
import anda.travel.driver.data.entity.OrderInfo;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;

import android.content.Context;

import java.util.List;

public interface HomeContract {
    interface View extends IBaseView<Presenter> {
        void showOrderInfo(OrderInfo orderInfo);

        void showUpgradeDialog(UpgradeEntity upgradeEntity);

        void openWebPage(String url, String title);

        void showTrips(List<CityTripEntity> trips);

        void clearTripList();

        void navigateTo(String orderUuid);

        void showMessageDialog(String title, String msg);

        void setNoticeVisible(boolean visible);

        void setIncomeTag(boolean isDepend);

        void stopRefresh();

        /**
         * The View exposes a Context so the presenter side can use one without holding the
         * fragment's activity itself.
         */
        Context getContext();
    }

    interface Presenter extends IBasePresenter {
        void checkUpgrade(String versionName);

        void refreshStatus();

        void uploadDeviceInfo();

        void loadLogSwitch();

        void showToast(String text);

        void startPolling();

        /**
         * HomeFragment always passes queryDate as its selected day formatted yyyy-MM-dd.
         */
        void loadTrip(String queryDate);

        UploadOrderEntity buildUploadOrder(String orderUuid);

        void loadOrderInfo();

        void loadDriverRoute();
    }
}
