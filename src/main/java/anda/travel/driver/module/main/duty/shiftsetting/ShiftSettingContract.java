/*
 * Defines the two sides of the shift-setting screen. The View receives areas, shifts, save results
 * and list visibility. The Presenter takes requests to load areas, query classes and confirm them.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 班次设置契约
 */
public interface ShiftSettingContract {

    /**
     * showOpenAreas takes an ArrayList, the same type OpenAreasChooseActivity.startForResult needs
     * for its parcelable extra.
     */
    interface View extends IBaseView<Presenter> {

        /**
         * 展示可选站点，isEnd 为 true 时是终点
         */
        void showOpenAreas(ArrayList<OpenAreasEntity> areas, Boolean isEnd);

        void showShifts(List<ShiftSettingEntity> shifts);

        /**
         * msg 为服务端返回的提示
         */
        void onSaveSuccess(String msg);

        void setListVisible(boolean visible);
    }

    interface Presenter extends IBasePresenter {

        /**
         * areaId 为另一端已选站点的 id，可为空
         */
        void loadAreas(String areaId, boolean isEnd);

        void queryClasses(String areaStart, String areaEnd, String time);

        /**
         * classUuid 为逗号分隔的班次 id
         */
        void confirmClass(String classUuid);
    }
}
