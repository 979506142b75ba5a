/*
 * Exposes the key string from PaymentProcessingViewModel's KeyModule as a Dagger Factory. create
 * returns one shared instance, which a nested holder class initialises on first access. get
 * delegates to provide, which null-checks the string the module returns.
 */
package pl.pritalia.activity.payment.processing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentProcessingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentProcessingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentProcessingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentProcessingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentProcessingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
