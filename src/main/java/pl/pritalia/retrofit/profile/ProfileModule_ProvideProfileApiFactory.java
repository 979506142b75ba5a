/*
 * Builds ProfileApi for Dagger by passing a Retrofit from retrofitProvider to
 * ProfileModule.provideProfileApi. The instance path get() and the static path provideProfileApi
 * run the same code, so a caller holding a module and a Retrofit can skip the factory object.
 */
package pl.pritalia.retrofit.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_ProvideProfileApiFactory(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // The Retrofit is fetched on each call rather than held.
    return provideProfileApi(module, retrofitProvider.get());
  }

  public static ProfileModule_ProvideProfileApiFactory create(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_ProvideProfileApiFactory(module, retrofitProvider);
  }

  public static ProfileApi provideProfileApi(ProfileModule instance, Retrofit retrofit) {
    // The module's result is checked and a null return throws.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileApi(retrofit));
  }
}
