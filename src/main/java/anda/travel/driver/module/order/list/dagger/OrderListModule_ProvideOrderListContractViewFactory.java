/*
 * Adapts OrderListModule.provideView to a Factory for the order-list component. Each get asks the
 * module again, and a null view causes a NullPointerException with a message instead of reaching
 * the presenter.
 */
package anda.travel.driver.module.order.list.dagger;

import anda.travel.driver.module.order.list.OrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListContractViewFactory implements Factory<OrderListContract.View> {
  private final OrderListModule module;

  public OrderListModule_ProvideOrderListContractViewFactory(OrderListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderListContract.View get() {
    // The message names the @Provides rule so a null from provideView is easy to trace back to the
    // module.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderListContract.View> create(OrderListModule module) {
    return new OrderListModule_ProvideOrderListContractViewFactory(module);
  }
}
