/*
 * Adapts MyWalletModule.provideView to a Factory for the wallet component. Each get asks the
 * module again, and a null view causes a NullPointerException with a message instead of being
 * passed to the presenter.
 */
package anda.travel.driver.module.main.mine.wallet.dagger;

import anda.travel.driver.module.main.mine.wallet.MyWalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWalletModule_ProvideMyWalletContractViewFactory implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideMyWalletContractViewFactory(MyWalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyWalletContract.View get() {
    // The message names the @Provides rule so a null from provideView is easy to trace back to the
    // module.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletContract.View> create(MyWalletModule module) {
    return new MyWalletModule_ProvideMyWalletContractViewFactory(module);
  }
}
