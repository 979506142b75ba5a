/*
 * Gives Dagger the CategoriesViewModel key string; create() returns a single shared factory, which
 * is enough since the factory keeps no state.
 */
package pl.pritalia.ui.product.categories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoriesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Nesting the instance in a holder class means it is built only when create() first loads that
   * class.
   */
  private static final class InstanceHolder {
    private static final CategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
