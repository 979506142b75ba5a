/*
 * Builds PublicCommonApi for Dagger. get() pulls a Retrofit from retrofitProvider and passes it,
 * with the held CommonModule, to the static providePublicCommonApi. The same module type also
 * feeds CommonApi through a separate factory, so one CommonModule backs both APIs.
 */
package pl.pritalia.retrofit.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonModule_ProvidePublicCommonApiFactory implements Factory<PublicCommonApi> {
  private final CommonModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommonModule_ProvidePublicCommonApiFactory(CommonModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicCommonApi get() {
    // The provider is asked again on every call, so whether the Retrofit is shared depends on that
    // provider.
    return providePublicCommonApi(module, retrofitProvider.get());
  }

  public static CommonModule_ProvidePublicCommonApiFactory create(CommonModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonModule_ProvidePublicCommonApiFactory(module, retrofitProvider);
  }

  public static PublicCommonApi providePublicCommonApi(CommonModule instance, Retrofit retrofit) {
    // A null from the module becomes an exception here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providePublicCommonApi(retrofit));
  }
}
