/*
 * Supplies a BasketApi to Dagger by passing a Retrofit, taken from its provider, to
 * BasketModule.provideBasketModule. create() and the constructor only store the module and
 * provider, so the Retrofit is not requested until get() runs.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.BasketApi;

import retrofit2.Retrofit;

public final class BasketModule_ProvideBasketModuleFactory implements Factory<BasketApi> {
  private final BasketModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BasketModule_ProvideBasketModuleFactory(BasketModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BasketApi get() {
    return provideBasketModule(module, retrofitProvider.get());
  }

  public static BasketModule_ProvideBasketModuleFactory create(BasketModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BasketModule_ProvideBasketModuleFactory(module, retrofitProvider);
  }

  public static BasketApi provideBasketModule(BasketModule instance, Retrofit retrofit) {
    // A null from the module method ends in a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideBasketModule(retrofit));
  }
}
