/*
 * Supplies FetchAssistantSectionsUseCase objects, one of the four inputs that
 * ProductDataStore_Factory.newInstance() takes. Each use case is built from a ProductDataSource
 * and an AssistantSectionsMapper that get() resolves from the stored providers at call time.
 * create() wraps the two providers, and newInstance() builds the use case directly from values in
 * hand.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper;

public final class FetchAssistantSectionsUseCase_Factory implements Factory<FetchAssistantSectionsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<AssistantSectionsMapper> mapperProvider;

  public FetchAssistantSectionsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FetchAssistantSectionsUseCase get() {
    // The data source provider is called before the mapper provider, and each call returns a new
    // use case.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static FetchAssistantSectionsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider) {
    return new FetchAssistantSectionsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static FetchAssistantSectionsUseCase newInstance(ProductDataSource dataSource,
      AssistantSectionsMapper mapper) {
    return new FetchAssistantSectionsUseCase(dataSource, mapper);
  }
}
