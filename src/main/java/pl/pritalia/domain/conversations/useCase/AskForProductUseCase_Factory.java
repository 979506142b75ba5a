/*
 * Supplies AskForProductUseCase objects for Dagger, each built around a ConversationsDatasource.
 * The datasource is taken from the stored provider at the moment get() runs. create wraps the
 * provider in a new factory, and newInstance builds the use case from a datasource the caller
 * already holds.
 */
package pl.pritalia.domain.conversations.useCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.conversations.ConversationsDatasource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AskForProductUseCase_Factory implements Factory<AskForProductUseCase> {
  private final Provider<ConversationsDatasource> datasourceProvider;

  public AskForProductUseCase_Factory(Provider<ConversationsDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public AskForProductUseCase get() {
    // The datasource is fetched on each call and not cached here, so the provider's binding
    // decides whether it is shared.
    return newInstance(datasourceProvider.get());
  }

  public static AskForProductUseCase_Factory create(
      Provider<ConversationsDatasource> datasourceProvider) {
    return new AskForProductUseCase_Factory(datasourceProvider);
  }

  public static AskForProductUseCase newInstance(ConversationsDatasource datasource) {
    return new AskForProductUseCase(datasource);
  }
}
