/*
 * Lets Dagger build FaqMapper, which takes no dependencies; create() hands back one lazily built
 * factory, and each get() constructs a fresh mapper.
 */
package pl.pritalia.domain.common.mapper;

import dagger.internal.Factory;

public final class FaqMapper_Factory implements Factory<FaqMapper> {
  @Override
  public FaqMapper get() {
    return newInstance();
  }

  public static FaqMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FaqMapper newInstance() {
    return new FaqMapper();
  }

  private static final class InstanceHolder {
    private static final FaqMapper_Factory INSTANCE = new FaqMapper_Factory();
  }
}
