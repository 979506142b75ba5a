/*
 * Builds GetAssistantSectionsUseCase objects for Dagger from a ProductDataStore provider and a
 * CoroutineDispatcher provider. create wraps the two providers, get resolves them on each call,
 * and newInstance holds the one constructor call that both paths share.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class GetAssistantSectionsUseCase_Factory implements Factory<GetAssistantSectionsUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetAssistantSectionsUseCase_Factory(Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call resolves both providers again and returns a new use case. Whether the store or the
   * dispatcher is shared between use cases depends on the providers passed in.
   */
  @Override
  public GetAssistantSectionsUseCase get() {
    return newInstance(dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static GetAssistantSectionsUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetAssistantSectionsUseCase_Factory(dataStoreProvider, dispatcherProvider);
  }

  public static GetAssistantSectionsUseCase newInstance(ProductDataStore dataStore,
      CoroutineDispatcher dispatcher) {
    return new GetAssistantSectionsUseCase(dataStore, dispatcher);
  }
}
