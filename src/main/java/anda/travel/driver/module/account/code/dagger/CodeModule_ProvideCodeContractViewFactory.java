/*
 * Adapts CodeModule.provideView into a Factory. Each get() calls the module again and throws
 * NullPointerException with the message below on a null result.
 */
package anda.travel.driver.module.account.code.dagger;

import anda.travel.driver.module.account.code.CodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeModule_ProvideCodeContractViewFactory implements Factory<CodeContract.View> {
  private final CodeModule module;

  public CodeModule_ProvideCodeContractViewFactory(CodeModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CodeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CodeContract.View> create(CodeModule module) {
    return new CodeModule_ProvideCodeContractViewFactory(module);
  }
}
