/*
 * Creates ProfileNavigatorImpl objects from a ProductCompatibilityMapper that a provider supplies
 * at the moment get() is called.
 */
package pl.pritalia.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;

public final class ProfileNavigatorImpl_Factory implements Factory<ProfileNavigatorImpl> {
  private final Provider<ProductCompatibilityMapper> mapperProvider;

  public ProfileNavigatorImpl_Factory(Provider<ProductCompatibilityMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ProfileNavigatorImpl get() {
    // The provider is asked again on each call, and a new navigator is constructed every time.
    return newInstance(mapperProvider.get());
  }

  public static ProfileNavigatorImpl_Factory create(
      Provider<ProductCompatibilityMapper> mapperProvider) {
    return new ProfileNavigatorImpl_Factory(mapperProvider);
  }

  /**
   * Builds a navigator directly from an existing mapper, with no provider involved.
   */
  public static ProfileNavigatorImpl newInstance(ProductCompatibilityMapper mapper) {
    return new ProfileNavigatorImpl(mapper);
  }
}
