/*
 * Supplies SimpleProductMapper objects through Dagger's Factory interface: create returns one
 * shared factory, while each get call builds a new mapper.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class SimpleProductMapper_Factory implements Factory<SimpleProductMapper> {
  @Override
  public SimpleProductMapper get() {
    return newInstance();
  }

  public static SimpleProductMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleProductMapper newInstance() {
    return new SimpleProductMapper();
  }

  /**
   * INSTANCE is built on the first access, which happens in create.
   */
  private static final class InstanceHolder {
    private static final SimpleProductMapper_Factory INSTANCE = new SimpleProductMapper_Factory();
  }
}
