/*
 * Supplies InputValidator objects, which take no dependencies, through one shared factory
 * instance.
 */
package pl.pritalia.domain.validator;

import dagger.internal.Factory;

public final class InputValidator_Factory implements Factory<InputValidator> {
  @Override
  public InputValidator get() {
    return newInstance();
  }

  public static InputValidator_Factory create() {
    // The holder class is initialised on first access, so the JVM creates the single factory
    // lazily and only once. get() still makes a new validator each time.
    return InstanceHolder.INSTANCE;
  }

  public static InputValidator newInstance() {
    return new InputValidator();
  }

  private static final class InstanceHolder {
    private static final InputValidator_Factory INSTANCE = new InputValidator_Factory();
  }
}
