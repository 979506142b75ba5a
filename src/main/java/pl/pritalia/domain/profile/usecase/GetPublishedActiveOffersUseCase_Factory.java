/*
 * Builds GetPublishedActiveOffersUseCase instances from a ProfileDataSource and a
 * SimpleProductMapper, each fetched from a provider the factory holds. create() and the
 * constructor only record the providers. get() resolves them on demand and passes them to
 * newInstance().
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class GetPublishedActiveOffersUseCase_Factory implements Factory<GetPublishedActiveOffersUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<SimpleProductMapper> mapperProvider;

  public GetPublishedActiveOffersUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetPublishedActiveOffersUseCase get() {
    // Every call builds a new use case, and the data source is obtained before the mapper because
    // arguments are evaluated left to right.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetPublishedActiveOffersUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    return new GetPublishedActiveOffersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetPublishedActiveOffersUseCase newInstance(ProfileDataSource dataSource,
      SimpleProductMapper mapper) {
    return new GetPublishedActiveOffersUseCase(dataSource, mapper);
  }
}
