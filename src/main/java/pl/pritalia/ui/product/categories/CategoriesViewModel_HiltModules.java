/*
 * Hooks CategoriesViewModel into Hilt through two Dagger modules. The abstract BindsModule adds it
 * to a ViewModel map under its fully qualified class name, and KeyModule adds the identical name
 * to a String set. Moving or renaming the class means updating both literals together.
 */
package pl.pritalia.ui.product.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to map @HiltViewModel types to ViewModels.
 */
public final class CategoriesViewModel_HiltModules {
  private CategoriesViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.product.categories.CategoriesViewModel")
    public abstract ViewModel binds(final CategoriesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.product.categories.CategoriesViewModel";
    }
  }
}
