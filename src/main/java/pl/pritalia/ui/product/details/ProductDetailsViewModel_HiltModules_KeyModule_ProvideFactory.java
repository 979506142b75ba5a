/*
 * Supplies the ProductDetailsViewModel key string, both to Dagger through get() and to direct
 * callers through the static provide().
 */
package pl.pritalia.ui.product.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from KeyModule.provide() makes checkNotNullFromProvides throw instead of passing the
   * null on.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
