/*
 * Holds one VolumeContract.View for the life of the module and returns that same reference
 * whenever the volume component needs the view.
 */
package anda.travel.driver.module.main.mine.setting.volume.dagger;

import anda.travel.driver.module.main.mine.setting.volume.VolumeContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class VolumeModule {

    private VolumeContract.View view;

    public VolumeModule(VolumeContract.View view) {
        this.view = view;
    }

    @Provides
    VolumeContract.View provideView() {
        return view;
    }
}
