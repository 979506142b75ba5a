/*
 * Wraps FaqViewModel's KeyModule.provide as a Dagger Factory of String. Both get and the static
 * provide return the class-name string after Dagger's not-null check. The static create hands out
 * one shared instance that InstanceHolder builds on first use.
 */
package pl.pritalia.ui.profile.faq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FaqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FaqViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FaqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaqViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
