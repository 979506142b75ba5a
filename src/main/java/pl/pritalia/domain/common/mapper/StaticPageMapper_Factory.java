/*
 * Lets Dagger build StaticPageMapper with no dependencies: the factory itself is shared through
 * InstanceHolder, built when create() is first called, but newInstance() makes a new mapper each
 * time.
 */
package pl.pritalia.domain.common.mapper;

import dagger.internal.Factory;

public final class StaticPageMapper_Factory implements Factory<StaticPageMapper> {
  @Override
  public StaticPageMapper get() {
    return newInstance();
  }

  public static StaticPageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StaticPageMapper newInstance() {
    return new StaticPageMapper();
  }

  private static final class InstanceHolder {
    private static final StaticPageMapper_Factory INSTANCE = new StaticPageMapper_Factory();
  }
}
