/*
 * Supplies the DeliveryConfirmationViewModel key string through Dagger's Factory interface. Both
 * get() and the static provide() delegate to KeyModule.provide and fail on a null result, while
 * create() always returns the one shared instance, built the first time InstanceHolder is used.
 */
package pl.pritalia.activity.deliveryConfirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeliveryConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
