/*
 * Supplies CommonApi objects to Dagger by handing the held CommonModule a Retrofit taken from
 * retrofitProvider. The instance method get() and the static provideCommonApi share one path and
 * one null check, so both give the same result for the same inputs.
 */
package pl.pritalia.retrofit.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
    // The Retrofit is fetched on each get() call, not once in the constructor.
    return provideCommonApi(module, retrofitProvider.get());
  }

  public static CommonModule_ProvideCommonApiFactory create(CommonModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonModule_ProvideCommonApiFactory(module, retrofitProvider);
  }

  public static CommonApi provideCommonApi(CommonModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so no null CommonApi reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonApi(retrofit));
  }
}
