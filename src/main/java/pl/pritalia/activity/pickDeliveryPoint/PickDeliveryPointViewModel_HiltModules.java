/*
 * Registers PickDeliveryPointViewModel with Hilt's view model lookup. BindsModule places the view
 * model in a multibound map of ViewModel, and KeyModule adds a string to a multibound set. Both
 * use the same fully qualified class-name string, and the map entry and the set entry are matched
 * by that text.
 */
package pl.pritalia.activity.pickDeliveryPoint;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickDeliveryPointViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; it exists only to group the
   * two modules.
   */
  private PickDeliveryPointViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel")
    public abstract ViewModel binds(PickDeliveryPointViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel";
    }
  }
}
