/*
 * Builds FetchProductCategories use cases for Dagger from two providers, one for a
 * ProductDataSource and one for a ProductCategoryMapper. create() wraps the providers in a new
 * factory. Each get() then resolves both and passes them to newInstance(), the one place the
 * constructor is called.
 */
package pl.pritalia.domain.product.usecase.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.ProductCategoryMapper;

public final class FetchProductCategories_Factory implements Factory<FetchProductCategories> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductCategoryMapper> mapperProvider;

  public FetchProductCategories_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductCategoryMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FetchProductCategories get() {
    // Arguments are evaluated left to right, so the data source provider is asked before the
    // mapper provider, and a new use case is built on every call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static FetchProductCategories_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductCategoryMapper> mapperProvider) {
    return new FetchProductCategories_Factory(dataSourceProvider, mapperProvider);
  }

  public static FetchProductCategories newInstance(ProductDataSource dataSource,
      ProductCategoryMapper mapper) {
    return new FetchProductCategories(dataSource, mapper);
  }
}
