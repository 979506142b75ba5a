/*
 * Supplies CreateProductRequestMapper objects with no dependencies. get() delegates to
 * newInstance(), so both return a new mapper on every call, and create() reuses one factory
 * because the factory keeps no state.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class CreateProductRequestMapper_Factory implements Factory<CreateProductRequestMapper> {
  @Override
  public CreateProductRequestMapper get() {
    return newInstance();
  }

  public static CreateProductRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateProductRequestMapper newInstance() {
    return new CreateProductRequestMapper();
  }

  private static final class InstanceHolder {
    private static final CreateProductRequestMapper_Factory INSTANCE = new CreateProductRequestMapper_Factory();
  }
}
