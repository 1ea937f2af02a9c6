/*
 * Defines what the volume setting screen can ask its presenter: read the mode and the fixed volume
 * level, switch the mode, and change the level.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

/**
 * Contract between the volume setting screen and its presenter.
 */
public interface VolumeContract {

    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
        boolean isImmobilization();

        int getImmobilizationVolume();

        void switchMode(boolean immobilization);

        void changeImmobilizationVolume(int volume);
    }
}
