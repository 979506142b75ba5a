/*
 * Supplies a CommonApi to Dagger: get() pulls a Retrofit from its provider and hands it, with the
 * stored CommonModule, to the static provideCommonApi, which callers may also use directly with
 * their own arguments.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.pritalia.network.api.CommonApi;

import retrofit2.Retrofit;

public final class CommonModule_ProvideCommonApiFactory implements Factory<CommonApi> {
  private final CommonModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommonModule_ProvideCommonApiFactory(CommonModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // Each get() asks the provider again and reruns the module method, and no result is kept here.
    return provideCommonApi(module, retrofitProvider.get());
  }

  public static CommonModule_ProvideCommonApiFactory create(CommonModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonModule_ProvideCommonApiFactory(module, retrofitProvider);
  }

  public static CommonApi provideCommonApi(CommonModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonApi(retrofit));
  }
}
