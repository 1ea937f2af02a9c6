/*
 * Declares the component that injects LoginFragment, using LoginModule and the app-wide
 * AppComponent. DaggerLoginComponent implements it.
 */
package anda.travel.driver.module.login.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.login.LoginFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {

    void inject(LoginFragment loginFragment);
}
