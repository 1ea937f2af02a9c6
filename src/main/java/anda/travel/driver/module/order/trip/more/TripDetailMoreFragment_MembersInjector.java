/*
 * Sets the userRepository field of TripDetailMoreFragment from a provider. Each injectMembers call
 * pulls a new value, so the fragment gets whatever the provider returns at that moment.
 */
package anda.travel.driver.module.order.trip.more;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailMoreFragment_MembersInjector implements MembersInjector<TripDetailMoreFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  public TripDetailMoreFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TripDetailMoreFragment> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new TripDetailMoreFragment_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(TripDetailMoreFragment instance) {
    // A null fragment is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Static form for this single field; it skips the null check, so a null instance fails on the
   * assignment instead.
   */
  public static void injectUserRepository(
      TripDetailMoreFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
