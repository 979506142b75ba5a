/*
 * Registers SoldOffersViewModel with Hilt. BindsModule maps the ViewModel under its fully
 * qualified class name, and KeyModule adds that same name to a string set.
 */
package pl.pritalia.ui.profile.transactions.sold;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SoldOffersViewModel_HiltModules {
  private SoldOffersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel")
    public abstract ViewModel binds(SoldOffersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey used in BindsModule, as both refer to the same view model.
      return "pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel";
    }
  }
}
