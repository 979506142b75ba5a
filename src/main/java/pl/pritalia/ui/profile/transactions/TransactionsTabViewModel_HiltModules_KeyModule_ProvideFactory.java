/*
 * Supplies the TransactionsTabViewModel key string through one shared factory instance. Both get()
 * and the static provide() call KeyModule.provide() and check the result for null.
 */
package pl.pritalia.ui.profile.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionsTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionsTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TransactionsTabViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and JVM class initialization
   * keeps that thread-safe.
   */
  private static final class InstanceHolder {
    private static final TransactionsTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionsTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
