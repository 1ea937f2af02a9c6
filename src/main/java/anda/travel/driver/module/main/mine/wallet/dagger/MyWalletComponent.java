/*
 * Declares the injector for MyWalletActivity, which combines MyWalletModule with what AppComponent
 * exposes and is marked with the FragmentScrop annotation.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = MyWalletModule.class, dependencies = AppComponent.class)
public interface MyWalletComponent {

    void inject(MyWalletActivity myWalletActivity);
}
