/*
 * Builds a ConversationsDatasource for Dagger injection. create only stores the providers; each
 * get resolves a ConversationsApi and then a Json and passes both to newInstance, so every call
 * yields a new ConversationsDatasource.
 */
package pl.pritalia.datasource.conversations;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import pl.pritalia.retrofit.conversations.ConversationsApi;

public final class ConversationsDatasource_Factory implements Factory<ConversationsDatasource> {
  private final Provider<ConversationsApi> apiProvider;

  private final Provider<Json> jsonProvider;

  public ConversationsDatasource_Factory(Provider<ConversationsApi> apiProvider,
      Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ConversationsDatasource get() {
    return newInstance(apiProvider.get(), jsonProvider.get());
  }

  public static ConversationsDatasource_Factory create(Provider<ConversationsApi> apiProvider,
      Provider<Json> jsonProvider) {
    return new ConversationsDatasource_Factory(apiProvider, jsonProvider);
  }

  /**
   * Used by get, and usable directly when both dependencies are already at hand.
   */
  public static ConversationsDatasource newInstance(ConversationsApi api, Json json) {
    return new ConversationsDatasource(api, json);
  }
}
