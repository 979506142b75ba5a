/*
 * Registers ProductOfferCreateUpdateViewModel with Hilt in two parts. KeyModule adds the class's
 * fully qualified name to a string set, and BindsModule maps that same name to the view model as a
 * ViewModel.
 */
package pl.pritalia.activity.productOffer.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductOfferCreateUpdateViewModel_HiltModules {
  private ProductOfferCreateUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel")
    public abstract ViewModel binds(ProductOfferCreateUpdateViewModel vm);
  }
}
