/*
 * Registers HelperViewModel for lookup by name. BindsModule adds it to a String-keyed map of
 * ViewModel, and KeyModule adds the same name to a set of keys.
 */
package pl.pritalia.activity.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelperViewModel_HiltModules {
  private HelperViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.base.HelperViewModel")
    public abstract ViewModel binds(HelperViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds above, or the key set and the map would
      // disagree.
      return "pl.pritalia.activity.base.HelperViewModel";
    }
  }
}
