/*
 * Returns the StatisticsViewModel key string to Dagger; get() delegates to provide(), which calls
 * KeyModule.provide() and rejects null.
 */
package pl.pritalia.ui.profile.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatisticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StatisticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StatisticsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance lazily, on the first create() call, and class
   * initialization runs it once.
   */
  private static final class InstanceHolder {
    private static final StatisticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StatisticsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
