/*
 * Exposes the CreateProductViewModel key as a Dagger Factory of String. The factory holds no
 * state, so create() returns one lazily built shared instance from InstanceHolder. get() and
 * provide() both return KeyModule's literal after a null check.
 */
package pl.pritalia.ui.product.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateProductViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
