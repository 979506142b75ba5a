/*
 * Supplies a PublicProductApi to Dagger by handing a Retrofit from its provider to
 * ProductModule.providePublicProductApi. Both get() and the static providePublicProductApi end in
 * the same null check, so a null from the module surfaces as a NullPointerException.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.publicApi.PublicProductApi;

import retrofit2.Retrofit;

public final class ProductModule_ProvidePublicProductApiFactory implements Factory<PublicProductApi> {
  private final ProductModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProductModule_ProvidePublicProductApiFactory(ProductModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicProductApi get() {
    // The Retrofit is looked up on every call rather than at construction, so constructing this
    // factory never resolves a Retrofit.
    return providePublicProductApi(module, retrofitProvider.get());
  }

  public static ProductModule_ProvidePublicProductApiFactory create(ProductModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProductModule_ProvidePublicProductApiFactory(module, retrofitProvider);
  }

  public static PublicProductApi providePublicProductApi(ProductModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicProductApi(retrofit));
  }
}
