/*
 * Supplies CreateProductUseCase objects from three dependencies: a ProductDataSource, a
 * CreateProductRequestMapper and a CreateProductMapper. The constructor and create() only store
 * the three providers; get() resolves each one and hands the results to newInstance(), which
 * passes them on in the same order. Nothing is cached, so each get() returns a new use case.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.CreateProductMapper;
import pl.pritalia.domain.product.mapper.CreateProductRequestMapper;

public final class CreateProductUseCase_Factory implements Factory<CreateProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<CreateProductRequestMapper> requestMapperProvider;

  private final Provider<CreateProductMapper> createProductMapperProvider;

  public CreateProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<CreateProductRequestMapper> requestMapperProvider,
      Provider<CreateProductMapper> createProductMapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.createProductMapperProvider = createProductMapperProvider;
  }

  @Override
  public CreateProductUseCase get() {
    // The providers are called left to right: data source, then request mapper, then result
    // mapper; an exception from one stops the calls to the providers after it.
    return newInstance(dataSourceProvider.get(), requestMapperProvider.get(), createProductMapperProvider.get());
  }

  public static CreateProductUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<CreateProductRequestMapper> requestMapperProvider,
      Provider<CreateProductMapper> createProductMapperProvider) {
    return new CreateProductUseCase_Factory(dataSourceProvider, requestMapperProvider, createProductMapperProvider);
  }

  /**
   * The two mapper parameters have different types, so swapping them here would not compile; the
   * order must match the CreateProductUseCase constructor.
   */
  public static CreateProductUseCase newInstance(ProductDataSource dataSource,
      CreateProductRequestMapper requestMapper, CreateProductMapper createProductMapper) {
    return new CreateProductUseCase(dataSource, requestMapper, createProductMapper);
  }
}
