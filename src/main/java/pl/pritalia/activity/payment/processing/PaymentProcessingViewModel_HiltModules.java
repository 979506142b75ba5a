/*
 * Registers PaymentProcessingViewModel with Hilt through two Dagger modules. BindsModule places
 * the view model in a map of ViewModel bindings under its fully qualified class name. KeyModule
 * adds the identical name to a set of strings, so the set entry and the map entry share one key.
 */
package pl.pritalia.activity.payment.processing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentProcessingViewModel_HiltModules {
  private PaymentProcessingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.payment.processing.PaymentProcessingViewModel")
    public abstract ViewModel binds(PaymentProcessingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.activity.payment.processing.PaymentProcessingViewModel";
    }
  }
}
