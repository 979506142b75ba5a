/*
 * Supplies a PublicProfileApi to Dagger from the same ProfileModule type that also supplies
 * ProfileApi, passing it a Retrofit drawn from this factory's provider via the static
 * publicProfileModule.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.publicApi.PublicProfileApi;

import retrofit2.Retrofit;

public final class ProfileModule_PublicProfileModuleFactory implements Factory<PublicProfileApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_PublicProfileModuleFactory(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicProfileApi get() {
    return publicProfileModule(module, retrofitProvider.get());
  }

  public static ProfileModule_PublicProfileModuleFactory create(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_PublicProfileModuleFactory(module, retrofitProvider);
  }

  public static PublicProfileApi publicProfileModule(ProfileModule instance, Retrofit retrofit) {
    // Rejects a null return with a NullPointerException; callers may also invoke this directly
    // with their own module and Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.publicProfileModule(retrofit));
  }
}
