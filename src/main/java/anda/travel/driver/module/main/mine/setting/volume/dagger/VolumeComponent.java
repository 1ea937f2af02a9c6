/*
 * Declares the component that injects VolumeActivity, taking its view from VolumeModule and
 * UserRepository from the AppComponent it depends on.
 */
package anda.travel.driver.module.main.mine.setting.volume.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.setting.volume.VolumeActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = VolumeModule.class, dependencies = AppComponent.class)
public interface VolumeComponent {

    void inject(VolumeActivity volumeActivity);
}
