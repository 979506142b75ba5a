/*
 * Wraps KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * that module's class-name string after Dagger's not-null check. The static create returns one
 * shared instance, which InstanceHolder builds on first use.
 */
package pl.pritalia.ui.product.search.sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SortViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
