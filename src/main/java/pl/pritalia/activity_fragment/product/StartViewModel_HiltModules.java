/*
 * Registers StartViewModel with Hilt through two Dagger modules. BindsModule puts it into a
 * ViewModel map under its fully qualified class name. KeyModule adds that same name to a set of
 * keys.
 */
package pl.pritalia.activity_fragment.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartViewModel_HiltModules {
  private StartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity_fragment.product.StartViewModel")
    public abstract ViewModel binds(StartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to be the same string as the StringKey in BindsModule, so that the key set and the map
      // entry match.
      return "pl.pritalia.activity_fragment.product.StartViewModel";
    }
  }
}
