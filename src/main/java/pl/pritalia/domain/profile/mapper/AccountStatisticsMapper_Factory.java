/*
 * Supplies AccountStatisticsMapper, which takes no dependencies, through one shared factory whose
 * get() builds a new mapper on each call.
 */
package pl.pritalia.domain.profile.mapper;

import dagger.internal.Factory;

public final class AccountStatisticsMapper_Factory implements Factory<AccountStatisticsMapper> {
  @Override
  public AccountStatisticsMapper get() {
    return newInstance();
  }

  public static AccountStatisticsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountStatisticsMapper newInstance() {
    return new AccountStatisticsMapper();
  }

  /**
   * The holder delays creating the single factory until create() first reads INSTANCE, and class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final AccountStatisticsMapper_Factory INSTANCE = new AccountStatisticsMapper_Factory();
  }
}
