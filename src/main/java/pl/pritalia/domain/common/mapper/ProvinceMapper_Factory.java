/*
 * Lets Dagger build ProvinceMapper without dependencies; create() always returns the single
 * factory kept in InstanceHolder, while get() and newInstance() construct a new mapper every time.
 */
package pl.pritalia.domain.common.mapper;

import dagger.internal.Factory;

public final class ProvinceMapper_Factory implements Factory<ProvinceMapper> {
  @Override
  public ProvinceMapper get() {
    return newInstance();
  }

  public static ProvinceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProvinceMapper newInstance() {
    return new ProvinceMapper();
  }

  private static final class InstanceHolder {
    private static final ProvinceMapper_Factory INSTANCE = new ProvinceMapper_Factory();
  }
}
