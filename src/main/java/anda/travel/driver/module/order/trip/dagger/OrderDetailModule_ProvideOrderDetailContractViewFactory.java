/*
 * Adapts OrderDetailModule.provideView to a Factory so the component can use it as a provider of
 * the view. create is the entry point used in initialize; get calls the module each time and
 * throws NullPointerException if provideView returns null.
 */
package anda.travel.driver.module.order.trip.dagger;

import anda.travel.driver.module.order.trip.OrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailModule_ProvideOrderDetailContractViewFactory implements Factory<OrderDetailContract.View> {
  private final OrderDetailModule module;

  public OrderDetailModule_ProvideOrderDetailContractViewFactory(OrderDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderDetailContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailContract.View> create(OrderDetailModule module) {  
    return new OrderDetailModule_ProvideOrderDetailContractViewFactory(module);
  }
}
