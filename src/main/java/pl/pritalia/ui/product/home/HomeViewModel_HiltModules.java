/*
 * Registers HomeViewModel with Hilt. BindsModule adds it to the ViewModel map under its class
 * name, and KeyModule adds that same name to a string set. Both modules expose only abstract or
 * static methods, so no instance of either is ever needed.
 */
package pl.pritalia.ui.product.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.product.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.product.home.HomeViewModel";
    }
  }
}
