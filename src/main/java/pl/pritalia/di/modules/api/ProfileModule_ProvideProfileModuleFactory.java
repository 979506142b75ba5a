/*
 * Supplies a ProfileApi to Dagger: get() fetches a Retrofit from its provider and passes it to the
 * static provideProfileModule, which returns the result of ProfileModule.provideProfileModule
 * after a null check.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.ProfileApi;

import retrofit2.Retrofit;

public final class ProfileModule_ProvideProfileModuleFactory implements Factory<ProfileApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_ProvideProfileModuleFactory(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // Each call reruns the module method with a freshly requested Retrofit.
    return provideProfileModule(module, retrofitProvider.get());
  }

  public static ProfileModule_ProvideProfileModuleFactory create(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_ProvideProfileModuleFactory(module, retrofitProvider);
  }

  public static ProfileApi provideProfileModule(ProfileModule instance, Retrofit retrofit) {
    // The check throws NullPointerException on a null result, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileModule(retrofit));
  }
}
