/*
 * Wraps KeyModule's key string in a Dagger Factory that checks for null, shared as a single
 * instance built on first use.
 */
package pl.pritalia.ui.profile.transactions.published;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishedOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PublishedOffersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the provides method returns null, so get cannot return
    // null.
    return Preconditions.checkNotNullFromProvides(PublishedOffersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PublishedOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublishedOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
