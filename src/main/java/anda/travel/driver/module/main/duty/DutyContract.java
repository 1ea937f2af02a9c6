/*
 * Declares the two sides of the intercity on-duty screen. The View is what the presenter drives to
 * show on-duty or off-duty state, the current route, the route list, and conflict or dispatch
 * dialogs. The Presenter is what the view calls to refresh routes and to switch duty. The View is
 * typed on Presenter through IBaseView<Presenter>. Route selection always carries a duty flag
 * string alongside the line id.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityCurrentRouteEntity;
import anda.travel.driver.data.entity.CityDriverRouteEntity;
import anda.travel.driver.data.entity.DriverEntity;

import android.content.Context;

import java.util.List;

/**
 * Describe : 城际出车契约类
 */

public interface DutyContract {
    /**
     * Implemented by DutyFragment. The presenter changes the screen only by calling these methods.
     */
    interface View extends IBaseView<Presenter> {
        /**
         * 显示出车界面
         */
        void showDutyState();

        /**
         * 显示当前线路
         */
        void showCurrentRoute(CityCurrentRouteEntity route);

        /**
         * 显示所有线路
         */
        void showRouteList(List<CityDriverRouteEntity> routes);

        /**
         * 显示收车界面
         */
        void showDutyOff();

        /**
         * 同一台车出车冲突
         */
        void showSameCarConflict(String message);

        /**
         * 出车冲突提示
         */
        void showDriverConflict(String message);

        /**
         * 设置网络状态
         */
        void setNetworkState(boolean available);

        /**
         * 显示提示消息
         */
        void showDispatchAlert(String message);

        /**
         * 设置是否有订单进行中
         */
        void setOrderInProgress(boolean inProgress);

        /**
         * 设置是否显示选择线路
         */
        void setRouteSelectVisible(boolean visible);

        /**
         * 显示 申请线路
         */
        void showApplyRouteText();

        /**
         * 是否在后台
         */
        boolean isInBackground();

        /**
         * 显示 选择线路
         */
        void showSelectRouteText();

        /**
         * Lets holders of the contract type get a Context. In DutyFragment this is the Fragment's
         * own getContext(), which returns null while the fragment is not attached.
         */
        Context getContext();
    }

    /**
     * Implemented by DutyPresenter. selectRoute takes isDuty "1" to go on duty on the given line.
     * The presenter treats any other value, such as the "2" the fragment sends, as going off duty.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 获取用户数据
         */
        DriverEntity getDriverInfo();

        /**
         * 刷新线路状态
         */
        void refreshRouteStatus();

        /**
         * 加载当前线路
         */
        void loadCurrentRoute();

        /**
         * 选择线路
         */
        void selectRoute(String lineUuid, String isDuty);

        /**
         * 加载线路列表
         */
        void loadRouteList();
    }
}
