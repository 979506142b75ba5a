/*
 * Supplies CreateProductMapper objects that need no dependencies. Each get() or newInstance() call
 * builds a new mapper, and create() always returns the single factory held in InstanceHolder.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class CreateProductMapper_Factory implements Factory<CreateProductMapper> {
  @Override
  public CreateProductMapper get() {
    return newInstance();
  }

  public static CreateProductMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateProductMapper newInstance() {
    return new CreateProductMapper();
  }

  private static final class InstanceHolder {
    private static final CreateProductMapper_Factory INSTANCE = new CreateProductMapper_Factory();
  }
}
