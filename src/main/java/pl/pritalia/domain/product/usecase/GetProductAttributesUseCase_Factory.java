/*
 * Builds GetProductAttributesUseCase objects for Dagger from a ProductDataSource provider and an
 * AttributesMapper provider. create stores the providers, get resolves them on each request, and
 * newInstance performs the constructor call that both paths share.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.AttributesMapper;

public final class GetProductAttributesUseCase_Factory implements Factory<GetProductAttributesUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  /**
   * The mapper is of a different type from the ProductAttributesMapper that the attributes
   * template factory takes.
   */
  private final Provider<AttributesMapper> mapperProvider;

  public GetProductAttributesUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<AttributesMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProductAttributesUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProductAttributesUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<AttributesMapper> mapperProvider) {
    return new GetProductAttributesUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetProductAttributesUseCase newInstance(ProductDataSource dataSource,
      AttributesMapper mapper) {
    return new GetProductAttributesUseCase(dataSource, mapper);
  }
}
