/*
 * Supplies SendMessageUseCase objects for Dagger from a ConversationsDatasource provider and a
 * UserMessageMapper provider. Each get() reads both providers afresh and builds the use case
 * through newInstance. create wraps the providers in a new factory, and newInstance takes objects
 * the caller already has.
 */
package pl.pritalia.domain.conversations.useCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.conversations.ConversationsDatasource;
import pl.pritalia.domain.conversations.mapper.UserMessageMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<ConversationsDatasource> dataSourceProvider;

  private final Provider<UserMessageMapper> mapperProvider;

  public SendMessageUseCase_Factory(Provider<ConversationsDatasource> dataSourceProvider,
      Provider<UserMessageMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // Nothing from the providers is kept between calls, so whether the datasource or mapper is
    // shared depends on how each provider is bound.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static SendMessageUseCase_Factory create(
      Provider<ConversationsDatasource> dataSourceProvider,
      Provider<UserMessageMapper> mapperProvider) {
    return new SendMessageUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static SendMessageUseCase newInstance(ConversationsDatasource dataSource,
      UserMessageMapper mapper) {
    return new SendMessageUseCase(dataSource, mapper);
  }
}
