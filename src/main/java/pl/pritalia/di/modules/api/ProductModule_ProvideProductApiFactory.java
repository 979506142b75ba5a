package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.ProductApi;

import retrofit2.Retrofit;

/**
 * Dagger factory that supplies ProductApi by passing a Retrofit instance to the ProductModule
 * method. Each get() fetches the Retrofit from its provider and calls the module again, so this
 * class caches nothing. If the module returns null, Preconditions throws rather than letting null
 * reach an injection site.
 */
public final class ProductModule_ProvideProductApiFactory implements Factory<ProductApi> {
  private final ProductModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProductModule_ProvideProductApiFactory(ProductModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductApi get() {
    return provideProductApi(module, retrofitProvider.get());
  }

  public static ProductModule_ProvideProductApiFactory create(ProductModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProductModule_ProvideProductApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for components that skip creating a factory object.
   */
  public static ProductApi provideProductApi(ProductModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductApi(retrofit));
  }
}
