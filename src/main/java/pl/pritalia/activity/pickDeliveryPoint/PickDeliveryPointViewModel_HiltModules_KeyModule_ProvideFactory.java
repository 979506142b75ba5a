/*
 * Supplies the PickDeliveryPointViewModel key string from KeyModule.provide() to Dagger as a
 * Factory<String>. create() returns one shared instance created lazily through a holder class.
 * Both get() and the static provide() pass the module's result through a not-null check, which
 * throws if the module returns null.
 */
package pl.pritalia.activity.pickDeliveryPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickDeliveryPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickDeliveryPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PickDeliveryPointViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PickDeliveryPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickDeliveryPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
