package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.AuthApi;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds AuthApi from a Retrofit instance through the AuthModule method. get()
 * asks the provider for a Retrofit and calls the module again on every call, with no caching here.
 * A null result from the module fails in Preconditions with an exception instead of being
 * injected.
 */
public final class AuthModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final AuthModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthModule_ProvideAuthApiFactory(AuthModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthApi(module, retrofitProvider.get());
  }

  public static AuthModule_ProvideAuthApiFactory create(AuthModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so generated components can call the module directly without creating a factory.
   */
  public static AuthApi provideAuthApi(AuthModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(retrofit));
  }
}
