/*
 * Exposes KeyModule's class-name string as a Dagger Factory through one shared, stateless
 * instance.
 */
package pl.pritalia.activity.productOffer.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductOfferCreateUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductOfferCreateUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first access, so the JVM's class-initialisation rules
    // create the single instance lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module returns null, this throws a NullPointerException instead of passing the null
    // on.
    return Preconditions.checkNotNullFromProvides(ProductOfferCreateUpdateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductOfferCreateUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductOfferCreateUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
