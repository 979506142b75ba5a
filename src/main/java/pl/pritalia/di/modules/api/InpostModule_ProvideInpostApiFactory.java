/*
 * Supplies an InPostApi to Dagger by passing the Retrofit from retrofitClientProvider to
 * InpostModule.provideInpostApi. The constructor only stores its arguments, so the Retrofit is
 * first requested when get() runs.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.InPostApi;

import retrofit2.Retrofit;

public final class InpostModule_ProvideInpostApiFactory implements Factory<InPostApi> {
  private final InpostModule module;

  private final Provider<Retrofit> retrofitClientProvider;

  public InpostModule_ProvideInpostApiFactory(InpostModule module,
      Provider<Retrofit> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public InPostApi get() {
    return provideInpostApi(module, retrofitClientProvider.get());
  }

  public static InpostModule_ProvideInpostApiFactory create(InpostModule module,
      Provider<Retrofit> retrofitClientProvider) {
    return new InpostModule_ProvideInpostApiFactory(module, retrofitClientProvider);
  }

  public static InPostApi provideInpostApi(InpostModule instance, Retrofit retrofitClient) {
    // Throws NullPointerException if the module returns null, so a missing API fails where it is
    // built rather than where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideInpostApi(retrofitClient));
  }
}
