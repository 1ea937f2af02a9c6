/*
 * Carries the wallet screen's view into the graph. A null view is accepted here but rejected once
 * the provider factory's get runs.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.module.main.mine.wallet.MyWalletContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor.
 */
@Module
public class MyWalletModule {

    /**
     * Stored once by the constructor and returned unchanged on every request.
     */
    private MyWalletContract.View view;

    public MyWalletModule(MyWalletContract.View view) {
        this.view = view;
    }

    @Provides
    MyWalletContract.View provideView() {
        return view;
    }
}
