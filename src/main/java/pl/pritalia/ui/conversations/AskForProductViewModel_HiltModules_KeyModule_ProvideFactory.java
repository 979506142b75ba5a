/*
 * Supplies the AskForProductViewModel key string to Dagger. One stateless instance is shared
 * through the InstanceHolder idiom and is built on the first create() call. provide() forwards to
 * KeyModule.provide(), and checkNotNullFromProvides throws if that returns null.
 */
package pl.pritalia.ui.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskForProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AskForProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AskForProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AskForProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskForProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
