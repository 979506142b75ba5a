/*
 * Supplies MessageBasketShippingMapper objects for Dagger with no dependencies. Each get() builds
 * a fresh mapper through newInstance. create always returns one shared factory, kept in a nested
 * holder class that is initialised on first use.
 */
package pl.pritalia.domain.conversations.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageBasketShippingMapper_Factory implements Factory<MessageBasketShippingMapper> {
  @Override
  public MessageBasketShippingMapper get() {
    return newInstance();
  }

  public static MessageBasketShippingMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageBasketShippingMapper newInstance() {
    return new MessageBasketShippingMapper();
  }

  private static final class InstanceHolder {
    private static final MessageBasketShippingMapper_Factory INSTANCE = new MessageBasketShippingMapper_Factory();
  }
}
