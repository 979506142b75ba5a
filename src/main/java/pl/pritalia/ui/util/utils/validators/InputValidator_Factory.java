/*
 * Dagger factory for InputValidator: get and newInstance each build a new validator, while create
 * returns one shared factory held lazily in InstanceHolder.
 */
package pl.pritalia.ui.util.utils.validators;

import dagger.internal.Factory;

public final class InputValidator_Factory implements Factory<InputValidator> {
  @Override
  public InputValidator get() {
    return newInstance();
  }

  public static InputValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InputValidator newInstance() {
    return new InputValidator();
  }

  private static final class InstanceHolder {
    private static final InputValidator_Factory INSTANCE = new InputValidator_Factory();
  }
}
