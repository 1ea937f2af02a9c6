/*
 * Pairs the squad screen's view and presenter. The activity calls loadSquads with a line uuid and
 * a yyyy-MM-dd day, then receives the list through showSquads and stops its spinner in
 * hideRefreshing.
 */
package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CityDriverSquadEntity;

import java.util.List;

public interface ApplySquadContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 展示班次列表
         *
         * @param squads 班次列表
         */
        void showSquads(List<CityDriverSquadEntity> squads);

        /**
         * The activity implements this to step the selected day back and reload; showNextDay steps
         * it forward.
         */
        void showPreviousDay();

        void showNextDay();

        void hideRefreshing();

        void toApplyRoute();
    }

    interface Presenter extends IBasePresenter {

        /**
         * 请求班次列表
         */
        void loadSquads(String lineUuid, String date);
    }
}
