/*
 * Exposes the key string from PaymentBrowserViewModel's KeyModule as a Dagger Factory. create
 * always returns one shared instance, which a holder class initialises on first access. get calls
 * provide, which null-checks the string returned by the module.
 */
package pl.pritalia.activity.payment.browser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentBrowserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentBrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
