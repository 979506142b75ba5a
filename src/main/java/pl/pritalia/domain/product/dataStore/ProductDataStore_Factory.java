/*
 * Builds ProductDataStore objects for Dagger's object graph from four use cases: product
 * categories, newest products, assistant sections and short hot offers. The constructor and
 * create() only store the four providers, and get() resolves each one and passes the results to
 * newInstance(), which calls the ProductDataStore constructor. Nothing is cached here, so every
 * get() call returns a new ProductDataStore; whether its four dependencies are shared depends on
 * how each provider is bound.
 */
package pl.pritalia.domain.product.dataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.FetchAssistantSectionsUseCase;
import pl.pritalia.domain.product.usecase.FetchNewestProductsShortUseCase;
import pl.pritalia.domain.product.usecase.FetchShortHotOffersUseCase;
import pl.pritalia.domain.product.usecase.categories.FetchProductCategories;

public final class ProductDataStore_Factory implements Factory<ProductDataStore> {
  /**
   * Providers are held instead of resolved values, so no use case is looked up until get() runs.
   */
  private final Provider<FetchProductCategories> fetchProductCategoriesProvider;

  private final Provider<FetchNewestProductsShortUseCase>
      fetchNewestProductsShortUseCaseProvider;

  private final Provider<FetchAssistantSectionsUseCase> fetchAssistantSectionsUseCaseProvider;

  private final Provider<FetchShortHotOffersUseCase> fetchShortHotOffersUseCaseProvider;

  public ProductDataStore_Factory(
      Provider<FetchProductCategories> fetchProductCategoriesProvider,
      Provider<FetchNewestProductsShortUseCase> fetchNewestProductsShortUseCaseProvider,
      Provider<FetchAssistantSectionsUseCase> fetchAssistantSectionsUseCaseProvider,
      Provider<FetchShortHotOffersUseCase> fetchShortHotOffersUseCaseProvider) {
    this.fetchProductCategoriesProvider = fetchProductCategoriesProvider;
    this.fetchNewestProductsShortUseCaseProvider = fetchNewestProductsShortUseCaseProvider;
    this.fetchAssistantSectionsUseCaseProvider = fetchAssistantSectionsUseCaseProvider;
    this.fetchShortHotOffersUseCaseProvider = fetchShortHotOffersUseCaseProvider;
  }

  @Override
  public ProductDataStore get() {
    // Java evaluates arguments left to right, so the providers are asked in field order:
    // categories, newest products, assistant sections, hot offers. An exception from one provider
    // stops the calls to the providers after it.
    return newInstance(
        fetchProductCategoriesProvider.get(),
        fetchNewestProductsShortUseCaseProvider.get(),
        fetchAssistantSectionsUseCaseProvider.get(),
        fetchShortHotOffersUseCaseProvider.get());
  }

  public static ProductDataStore_Factory create(
      Provider<FetchProductCategories> fetchProductCategoriesProvider,
      Provider<FetchNewestProductsShortUseCase> fetchNewestProductsShortUseCaseProvider,
      Provider<FetchAssistantSectionsUseCase> fetchAssistantSectionsUseCaseProvider,
      Provider<FetchShortHotOffersUseCase> fetchShortHotOffersUseCaseProvider) {
    return new ProductDataStore_Factory(
        fetchProductCategoriesProvider,
        fetchNewestProductsShortUseCaseProvider,
        fetchAssistantSectionsUseCaseProvider,
        fetchShortHotOffersUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the four use cases can build a ProductDataStore without
   * providers; the parameter order must match the ProductDataStore constructor.
   */
  public static ProductDataStore newInstance(
      FetchProductCategories fetchProductCategories,
      FetchNewestProductsShortUseCase fetchNewestProductsShortUseCase,
      FetchAssistantSectionsUseCase fetchAssistantSectionsUseCase,
      FetchShortHotOffersUseCase fetchShortHotOffersUseCase) {
    return new ProductDataStore(
        fetchProductCategories,
        fetchNewestProductsShortUseCase,
        fetchAssistantSectionsUseCase,
        fetchShortHotOffersUseCase);
  }
}
