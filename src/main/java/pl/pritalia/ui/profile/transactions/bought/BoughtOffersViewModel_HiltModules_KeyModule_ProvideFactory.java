/*
 * Exposes KeyModule's view model key string as a Dagger Factory, with a null check, through one
 * shared instance that is created lazily.
 */
package pl.pritalia.ui.profile.transactions.bought;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoughtOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BoughtOffersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so get never hands out a null key.
    return Preconditions.checkNotNullFromProvides(BoughtOffersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BoughtOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BoughtOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
