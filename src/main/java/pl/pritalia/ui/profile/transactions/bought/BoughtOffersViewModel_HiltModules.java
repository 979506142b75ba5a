/*
 * Registers BoughtOffersViewModel with Hilt in two parts. BindsModule puts the instance into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package pl.pritalia.ui.profile.transactions.bought;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BoughtOffersViewModel_HiltModules {
  private BoughtOffersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel")
    public abstract ViewModel binds(BoughtOffersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the StringKey on BindsModule, since both name the same view
      // model.
      return "pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel";
    }
  }
}
