/*
 * Registers AnnouncementsViewModel with Hilt's view-model multibindings. KeyModule adds the
 * class's fully qualified name to a set of strings. BindsModule puts the injected instance into a
 * ViewModel map under that exact name, package spelling included.
 */
package pl.pritalia.ui.profile.transactions.annoucements;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AnnouncementsViewModel_HiltModules {
  private AnnouncementsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds below character for character, or the set and the map
      // would name different entries.
      return "pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; Dagger takes the instance from AnnouncementsViewModel's own injection.
     */
    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel")
    public abstract ViewModel binds(AnnouncementsViewModel vm);
  }
}
