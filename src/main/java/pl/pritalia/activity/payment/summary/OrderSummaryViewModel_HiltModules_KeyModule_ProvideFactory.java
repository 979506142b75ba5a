/*
 * Supplies the OrderSummaryViewModel key string from KeyModule.provide() to Dagger as a
 * Factory<String>. create() returns one shared instance held in a lazily loaded holder class. Both
 * get() and the static provide() pass the module's result through a not-null check, which throws
 * if the module returns null.
 */
package pl.pritalia.activity.payment.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
