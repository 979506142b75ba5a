package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.OrderApi;

import retrofit2.Retrofit;

/**
 * Dagger factory that turns a Retrofit instance into OrderApi through the OrderModule method.
 * Every get() asks the Retrofit provider again and calls the module again; this class keeps no
 * instance of its own. If the module returns null, Preconditions throws instead of letting null be
 * injected.
 */
public final class OrderModule_ProvideOrderApiFactory implements Factory<OrderApi> {
  private final OrderModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OrderModule_ProvideOrderApiFactory(OrderModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderApi get() {
    return provideOrderApi(module, retrofitProvider.get());
  }

  public static OrderModule_ProvideOrderApiFactory create(OrderModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OrderModule_ProvideOrderApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry used when a component calls the module directly instead of going through a
   * factory instance.
   */
  public static OrderApi provideOrderApi(OrderModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderApi(retrofit));
  }
}
