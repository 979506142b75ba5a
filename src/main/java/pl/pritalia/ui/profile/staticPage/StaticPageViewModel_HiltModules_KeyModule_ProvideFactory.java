/*
 * Supplies the StaticPageViewModel key string through one shared factory instance. Both get() and
 * the static provide() delegate to KeyModule.provide() and check its result for null.
 */
package pl.pritalia.ui.profile.staticPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StaticPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StaticPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(StaticPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this class, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final StaticPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StaticPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
