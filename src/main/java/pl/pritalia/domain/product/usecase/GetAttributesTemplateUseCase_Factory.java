/*
 * Builds GetAttributesTemplateUseCase objects for Dagger from a ProductDataSource provider and a
 * ProductAttributesMapper provider. The providers are stored at construction but resolved only
 * inside get, so nothing is fetched until a use case is requested.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.ProductAttributesMapper;

public final class GetAttributesTemplateUseCase_Factory implements Factory<GetAttributesTemplateUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductAttributesMapper> mapperProvider;

  public GetAttributesTemplateUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductAttributesMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetAttributesTemplateUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetAttributesTemplateUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductAttributesMapper> mapperProvider) {
    return new GetAttributesTemplateUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding a data source and a mapper
   * can skip the providers. get routes through here, which keeps the constructor call in one
   * place.
   */
  public static GetAttributesTemplateUseCase newInstance(ProductDataSource dataSource,
      ProductAttributesMapper mapper) {
    return new GetAttributesTemplateUseCase(dataSource, mapper);
  }
}
