/*
 * Supplies a MessagingApi to Dagger: get() fetches a Retrofit from its provider and routes it
 * through the static provideMessagingApi, which calls MessagingModule.provideMessagingApi and
 * rejects a null result with a NullPointerException.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.MessagingApi;

import retrofit2.Retrofit;

public final class MessagingModule_ProvideMessagingApiFactory implements Factory<MessagingApi> {
  private final MessagingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MessagingModule_ProvideMessagingApiFactory(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessagingApi get() {
    // No caching happens here, so whether repeated calls share one MessagingApi depends on the
    // provider and module, not on this class.
    return provideMessagingApi(module, retrofitProvider.get());
  }

  public static MessagingModule_ProvideMessagingApiFactory create(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MessagingModule_ProvideMessagingApiFactory(module, retrofitProvider);
  }

  public static MessagingApi provideMessagingApi(MessagingModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingApi(retrofit));
  }
}
