/*
 * Registers ProductOwnerViewModel under its class-name string. One module binds the instance into
 * a map of ViewModels, and the other adds the same string to a set of keys.
 */
package pl.pritalia.activity.productOwner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductOwnerViewModel_HiltModules {
  private ProductOwnerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.productOwner.ProductOwnerViewModel")
    public abstract ViewModel binds(ProductOwnerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the map key above exactly, or the key set and the binding map would disagree.
      return "pl.pritalia.activity.productOwner.ProductOwnerViewModel";
    }
  }
}
