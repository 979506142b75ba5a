/*
 * Builds ProductNavigatorImpl objects from a ProductCompatibilityMapper and a
 * TabsNavigationBridge, each taken from its own provider when get() runs. Neither provider is read
 * at construction.
 */
package pl.pritalia.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;

public final class ProductNavigatorImpl_Factory implements Factory<ProductNavigatorImpl> {
  private final Provider<ProductCompatibilityMapper> mapperProvider;

  private final Provider<TabsNavigationBridge> tabsNavigationBridgeProvider;

  public ProductNavigatorImpl_Factory(Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<TabsNavigationBridge> tabsNavigationBridgeProvider) {
    this.mapperProvider = mapperProvider;
    this.tabsNavigationBridgeProvider = tabsNavigationBridgeProvider;
  }

  @Override
  public ProductNavigatorImpl get() {
    // The mapper is resolved before the bridge, and each call returns a new navigator. If
    // navigators must share one bridge, the bridge provider passed in has to return the same
    // instance, because this class caches nothing.
    return newInstance(mapperProvider.get(), tabsNavigationBridgeProvider.get());
  }

  public static ProductNavigatorImpl_Factory create(
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<TabsNavigationBridge> tabsNavigationBridgeProvider) {
    return new ProductNavigatorImpl_Factory(mapperProvider, tabsNavigationBridgeProvider);
  }

  /**
   * Builds a navigator directly from ready dependencies, skipping both providers.
   */
  public static ProductNavigatorImpl newInstance(ProductCompatibilityMapper mapper,
      TabsNavigationBridge tabsNavigationBridge) {
    return new ProductNavigatorImpl(mapper, tabsNavigationBridge);
  }
}
