/*
 * Registers OrderSummaryViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a multibound map of ViewModel, and KeyModule adds an entry to a multibound set of strings.
 * Both use the same fully qualified class-name string, and the map entry and the set entry are
 * matched by that text.
 */
package pl.pritalia.activity.payment.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderSummaryViewModel_HiltModules {
  private OrderSummaryViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.payment.summary.OrderSummaryViewModel")
    public abstract ViewModel binds(OrderSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.activity.payment.summary.OrderSummaryViewModel";
    }
  }
}
