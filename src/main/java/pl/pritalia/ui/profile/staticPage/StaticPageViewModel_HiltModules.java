/*
 * Registers StaticPageViewModel with Hilt's view-model multibindings. KeyModule adds the class's
 * fully qualified name to a set of strings. BindsModule puts the injected instance into a
 * ViewModel map under that same name.
 */
package pl.pritalia.ui.profile.staticPage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StaticPageViewModel_HiltModules {
  private StaticPageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on binds below, or the key set and the map would name different
      // entries.
      return "pl.pritalia.ui.profile.staticPage.StaticPageViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only declares the binding; no body runs, the instance comes from StaticPageViewModel's own
     * injection.
     */
    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.staticPage.StaticPageViewModel")
    public abstract ViewModel binds(StaticPageViewModel vm);
  }
}
