/*
 * Supplies MessageThreadDetailsMapper objects for Dagger from two providers, one for
 * UserMessageMapper and one for MessageBasketShippingMapper. Each get() takes a value from both
 * providers and passes the pair to the mapper's constructor, so the providers decide whether those
 * mappers are shared or new. create builds a factory around the two providers, and newInstance
 * accepts mappers that are already built.
 */
package pl.pritalia.domain.conversations.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageThreadDetailsMapper_Factory implements Factory<MessageThreadDetailsMapper> {
  private final Provider<UserMessageMapper> userMessageMapperProvider;

  private final Provider<MessageBasketShippingMapper> messageBasketShippingMapperProvider;

  public MessageThreadDetailsMapper_Factory(
      Provider<UserMessageMapper> userMessageMapperProvider,
      Provider<MessageBasketShippingMapper> messageBasketShippingMapperProvider) {
    this.userMessageMapperProvider = userMessageMapperProvider;
    this.messageBasketShippingMapperProvider = messageBasketShippingMapperProvider;
  }

  @Override
  public MessageThreadDetailsMapper get() {
    // Arguments follow the constructor's order, with the user message mapper first and the basket
    // shipping mapper second.
    return newInstance(userMessageMapperProvider.get(), messageBasketShippingMapperProvider.get());
  }

  public static MessageThreadDetailsMapper_Factory create(
      Provider<UserMessageMapper> userMessageMapperProvider,
      Provider<MessageBasketShippingMapper> messageBasketShippingMapperProvider) {
    return new MessageThreadDetailsMapper_Factory(userMessageMapperProvider, messageBasketShippingMapperProvider);
  }

  public static MessageThreadDetailsMapper newInstance(UserMessageMapper userMessageMapper,
      MessageBasketShippingMapper messageBasketShippingMapper) {
    return new MessageThreadDetailsMapper(userMessageMapper, messageBasketShippingMapper);
  }
}
