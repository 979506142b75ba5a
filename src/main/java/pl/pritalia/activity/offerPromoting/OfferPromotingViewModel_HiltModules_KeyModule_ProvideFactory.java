/*
 * Exposes the view model key string from KeyModule as a Dagger Factory. create returns one shared
 * instance from a holder class that the JVM initialises on first access. get delegates to provide,
 * which null-checks the module's return value.
 */
package pl.pritalia.activity.offerPromoting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferPromotingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfferPromotingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferPromotingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfferPromotingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferPromotingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
