/*
 * Supplies GetThreadDetailsUseCase objects for Dagger by combining a ConversationsDatasource with
 * a MessageThreadDetailsMapper. The factory keeps one provider for each, and every get() pulls a
 * value from both and passes them to the use case constructor. create is the provider-based entry
 * point, while newInstance accepts both objects directly once they are built.
 */
package pl.pritalia.domain.conversations.useCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.conversations.ConversationsDatasource;
import pl.pritalia.domain.conversations.mapper.MessageThreadDetailsMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetThreadDetailsUseCase_Factory implements Factory<GetThreadDetailsUseCase> {
  private final Provider<ConversationsDatasource> dataSourceProvider;

  private final Provider<MessageThreadDetailsMapper> mapperProvider;

  public GetThreadDetailsUseCase_Factory(Provider<ConversationsDatasource> dataSourceProvider,
      Provider<MessageThreadDetailsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetThreadDetailsUseCase get() {
    // The datasource is read before the mapper, matching the constructor's parameter order.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetThreadDetailsUseCase_Factory create(
      Provider<ConversationsDatasource> dataSourceProvider,
      Provider<MessageThreadDetailsMapper> mapperProvider) {
    return new GetThreadDetailsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetThreadDetailsUseCase newInstance(ConversationsDatasource dataSource,
      MessageThreadDetailsMapper mapper) {
    return new GetThreadDetailsUseCase(dataSource, mapper);
  }
}
