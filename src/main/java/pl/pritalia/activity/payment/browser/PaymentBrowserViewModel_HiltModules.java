/*
 * Registers PaymentBrowserViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * contributes that same name to a set of strings. The two literals match exactly, which pairs the
 * set entry with the map entry.
 */
package pl.pritalia.activity.payment.browser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentBrowserViewModel_HiltModules {
  private PaymentBrowserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.payment.browser.PaymentBrowserViewModel")
    public abstract ViewModel binds(PaymentBrowserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.activity.payment.browser.PaymentBrowserViewModel";
    }
  }
}
