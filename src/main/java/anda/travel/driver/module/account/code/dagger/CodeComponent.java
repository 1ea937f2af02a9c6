/*
 * Dagger component for CodeActivity, in the FragmentScrop scope. It takes its view from CodeModule
 * and gets UserRepository through AppComponent.
 */
package anda.travel.driver.module.account.code.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.account.code.CodeActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = CodeModule.class, dependencies = AppComponent.class)
public interface CodeComponent {

    void inject(CodeActivity codeActivity);
}
