/*
 * Builds GetBoxMachineChoicesMethodsUseCase from a ProductDataSource and a BoxMachineChoiceMapper:
 * get() resolves both stored providers and passes the values to newInstance, which runs the
 * constructor. Both providers are set once in the constructor and reused on each get().
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.BoxMachineChoiceMapper;

public final class GetBoxMachineChoicesMethodsUseCase_Factory implements Factory<GetBoxMachineChoicesMethodsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<BoxMachineChoiceMapper> mapperProvider;

  public GetBoxMachineChoicesMethodsUseCase_Factory(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<BoxMachineChoiceMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetBoxMachineChoicesMethodsUseCase get() {
    // The data source is resolved before the mapper, since Java evaluates arguments left to right.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetBoxMachineChoicesMethodsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<BoxMachineChoiceMapper> mapperProvider) {
    return new GetBoxMachineChoicesMethodsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Argument order must match the use case constructor: data source first, then mapper.
   */
  public static GetBoxMachineChoicesMethodsUseCase newInstance(ProductDataSource dataSource,
      BoxMachineChoiceMapper mapper) {
    return new GetBoxMachineChoicesMethodsUseCase(dataSource, mapper);
  }
}
