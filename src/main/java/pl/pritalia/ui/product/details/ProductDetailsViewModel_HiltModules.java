/*
 * Registers ProductDetailsViewModel with Hilt in two parts. BindsModule puts the view model into a
 * map of ViewModel keyed by its class name, and KeyModule adds the same name to a set of strings.
 * Both strings must stay identical for the key to find its map entry.
 */
package pl.pritalia.ui.product.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductDetailsViewModel_HiltModules {
  private ProductDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.product.details.ProductDetailsViewModel")
    public abstract ViewModel binds(ProductDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.product.details.ProductDetailsViewModel";
    }
  }
}
