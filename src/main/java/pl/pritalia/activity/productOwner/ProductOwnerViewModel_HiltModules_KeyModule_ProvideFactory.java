/*
 * Provides the string key from the key module, returned through a single shared instance of this
 * factory.
 */
package pl.pritalia.activity.productOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductOwnerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductOwnerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Checks that the module's return value is not null before handing it on.
    return Preconditions.checkNotNullFromProvides(ProductOwnerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE only when create first touches it.
   */
  private static final class InstanceHolder {
    private static final ProductOwnerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductOwnerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
