/*
 * Declares the component that fills a HomeFragment's injected members, taking the view from
 * HomeModule and shared dependencies from AppComponent.
 */
package anda.travel.driver.module.main.home.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.home.HomeFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {

    void inject(HomeFragment homeFragment);
}
