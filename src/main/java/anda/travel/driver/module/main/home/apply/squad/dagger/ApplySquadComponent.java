/*
 * Declares the one injection entry point for ApplySquadActivity, implemented by
 * DaggerApplySquadComponent from ApplySquadModule and an AppComponent dependency.
 */
package anda.travel.driver.module.main.home.apply.squad.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = ApplySquadModule.class, dependencies = AppComponent.class)
public interface ApplySquadComponent {

    void inject(ApplySquadActivity applySquadActivity);
}
