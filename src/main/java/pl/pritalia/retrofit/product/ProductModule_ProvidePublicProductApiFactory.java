/*
 * Hands Dagger a ProductPublicApi built by ProductModule from a Retrofit. Construction only stores
 * the module and the Retrofit provider. Each get() then resolves a Retrofit and calls the static
 * providePublicProductApi, which asks the module for the API and fails on null.
 */
package pl.pritalia.retrofit.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductModule_ProvidePublicProductApiFactory implements Factory<ProductPublicApi> {
  private final ProductModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProductModule_ProvidePublicProductApiFactory(ProductModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductPublicApi get() {
    // The provider is consulted on each call; this factory caches nothing.
    return providePublicProductApi(module, retrofitProvider.get());
  }

  public static ProductModule_ProvidePublicProductApiFactory create(ProductModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProductModule_ProvidePublicProductApiFactory(module, retrofitProvider);
  }

  public static ProductPublicApi providePublicProductApi(ProductModule instance, Retrofit retrofit) {
    // A null from the module ends in an exception instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.providePublicProductApi(retrofit));
  }
}
