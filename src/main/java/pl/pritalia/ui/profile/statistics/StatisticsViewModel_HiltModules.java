/*
 * Registers StatisticsViewModel with Hilt's view-model multibindings. KeyModule adds the class's
 * fully qualified name to a set of strings. BindsModule places the injected instance into a
 * ViewModel map under that same name.
 */
package pl.pritalia.ui.profile.statistics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StatisticsViewModel_HiltModules {
  private StatisticsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey on binds below, so the key set and the map name the same
      // entry.
      return "pl.pritalia.ui.profile.statistics.StatisticsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; Dagger supplies the instance from StatisticsViewModel's own injection.
     */
    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.statistics.StatisticsViewModel")
    public abstract ViewModel binds(StatisticsViewModel vm);
  }
}
