/*
 * Registers TransactionsTabViewModel with Hilt's view-model multibindings. KeyModule contributes
 * the class's fully qualified name to a set of strings. BindsModule stores the injected instance
 * in a ViewModel map keyed by that same name.
 */
package pl.pritalia.ui.profile.transactions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionsTabViewModel_HiltModules {
  private TransactionsTabViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey on binds below, or the set and the map would
      // disagree.
      return "pl.pritalia.ui.profile.transactions.TransactionsTabViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; the instance comes from TransactionsTabViewModel's own injection.
     */
    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.transactions.TransactionsTabViewModel")
    public abstract ViewModel binds(TransactionsTabViewModel vm);
  }
}
