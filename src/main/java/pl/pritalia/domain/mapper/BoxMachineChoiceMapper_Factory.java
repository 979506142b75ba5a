/*
 * Gives Dagger a fresh BoxMachineChoiceMapper each time get() is called. The mapper takes no
 * dependencies, so create hands out one shared factory instance, which is created lazily inside
 * the nested holder class.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BoxMachineChoiceMapper_Factory implements Factory<BoxMachineChoiceMapper> {
  @Override
  public BoxMachineChoiceMapper get() {
    return newInstance();
  }

  public static BoxMachineChoiceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BoxMachineChoiceMapper newInstance() {
    return new BoxMachineChoiceMapper();
  }

  private static final class InstanceHolder {
    private static final BoxMachineChoiceMapper_Factory INSTANCE = new BoxMachineChoiceMapper_Factory();
  }
}
