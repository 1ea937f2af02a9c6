/*
 * Fills OrderListActivity's presenter field from a provider. Each injection asks the provider
 * again, so under DaggerOrderListComponent every call sets a newly built presenter.
 */
package anda.travel.driver.module.order.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public OrderListActivity_MembersInjector(Provider<OrderListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderListActivity> create(Provider<OrderListPresenter> presenterProvider) {
    return new OrderListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    // Null is rejected explicitly so the failure names the cause instead of surfacing as a field
    // write on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment for a single field without the null check, so a null instance throws
   * a plain NullPointerException.
   */
  public static void injectPresenter(OrderListActivity instance, Provider<OrderListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
