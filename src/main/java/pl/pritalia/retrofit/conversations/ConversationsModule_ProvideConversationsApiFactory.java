/*
 * Produces ConversationsApi for Dagger from two inputs: the ConversationsModule that knows how to
 * build it and a Provider of Retrofit. The static create() wraps both in a factory, get() resolves
 * the Retrofit and delegates to the static provideConversationsApi, and that method rejects a null
 * result.
 */
package pl.pritalia.retrofit.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConversationsModule_ProvideConversationsApiFactory implements Factory<ConversationsApi> {
  private final ConversationsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ConversationsModule_ProvideConversationsApiFactory(ConversationsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversationsApi get() {
    // The Retrofit is resolved here at each call, not at construction.
    return provideConversationsApi(module, retrofitProvider.get());
  }

  public static ConversationsModule_ProvideConversationsApiFactory create(
      ConversationsModule module, Provider<Retrofit> retrofitProvider) {
    // Only stores the inputs; nothing is resolved until get() runs.
    return new ConversationsModule_ProvideConversationsApiFactory(module, retrofitProvider);
  }

  public static ConversationsApi provideConversationsApi(ConversationsModule instance,
      Retrofit retrofit) {
    // An exception is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationsApi(retrofit));
  }
}
