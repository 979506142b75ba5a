/*
 * Makes CreateProductViewModel available to Hilt's view model machinery with two Dagger modules.
 * BindsModule binds the concrete class into a ViewModel map keyed by its fully qualified name.
 * KeyModule contributes that same name to a String set, so the two literals must match.
 */
package pl.pritalia.ui.product.create;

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
public final class CreateProductViewModel_HiltModules {
  private CreateProductViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.product.create.CreateProductViewModel")
    public abstract ViewModel binds(final CreateProductViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.product.create.CreateProductViewModel";
    }
  }
}
