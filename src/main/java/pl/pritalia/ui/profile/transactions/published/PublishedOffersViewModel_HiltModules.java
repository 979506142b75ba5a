/*
 * Registers PublishedOffersViewModel with Hilt in two halves. BindsModule adds the instance to a
 * ViewModel map under its fully qualified class name, and KeyModule contributes the same name to a
 * string set.
 */
package pl.pritalia.ui.profile.transactions.published;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PublishedOffersViewModel_HiltModules {
  private PublishedOffersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel")
    public abstract ViewModel binds(PublishedOffersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on BindsModule character for character, because both
      // identify one view model.
      return "pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel";
    }
  }
}
