/*
 * Dagger component for the driver-center fragment. It uses the FragmentScrop scope, takes its view
 * from DriverCenterModule, depends on AppComponent, and fills the fragment's injected fields.
 */
package anda.travel.driver.module.account.center.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.center.DriverCenterFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = DriverCenterModule.class, dependencies = AppComponent.class)
public interface DriverCenterComponent {

    void inject(DriverCenterFragment driverCenterFragment);
}
