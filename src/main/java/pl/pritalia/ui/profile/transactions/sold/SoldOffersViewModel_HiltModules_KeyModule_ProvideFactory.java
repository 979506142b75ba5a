/*
 * Provides KeyModule's key string through a Dagger Factory that checks for null, using one shared
 * instance created lazily by the holder class.
 */
package pl.pritalia.ui.profile.transactions.sold;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoldOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SoldOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method yields null, so callers of get always
    // receive the key.
    return Preconditions.checkNotNullFromProvides(SoldOffersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SoldOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoldOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
