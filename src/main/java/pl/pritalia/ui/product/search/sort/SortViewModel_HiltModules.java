/*
 * Registers SortViewModel in two Dagger multibindings. BindsModule puts the injected SortViewModel
 * into a map of ViewModel, keyed by its fully qualified class name. KeyModule adds that same name
 * to a set of strings, so the map key and the set entry are the same literal.
 */
package pl.pritalia.ui.product.search.sort;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SortViewModel_HiltModules {
  private SortViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.product.search.sort.SortViewModel")
    public abstract ViewModel binds(SortViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.product.search.sort.SortViewModel";
    }
  }
}
