/*
 * Registers OfferPromotingViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds that same name to a set of strings. The two string literals are identical, which pairs the
 * set entry with the map entry.
 */
package pl.pritalia.activity.offerPromoting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OfferPromotingViewModel_HiltModules {
  private OfferPromotingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.offerPromoting.OfferPromotingViewModel")
    public abstract ViewModel binds(OfferPromotingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.activity.offerPromoting.OfferPromotingViewModel";
    }
  }
}
