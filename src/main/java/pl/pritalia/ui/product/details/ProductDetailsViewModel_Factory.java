/*
 * Creates ProductDetailsViewModel instances for Dagger from seven stored providers, one per view
 * model constructor parameter. The constructor and create() only store the providers. Nothing is
 * resolved until get(), which pulls one value from each provider and passes them to newInstance(),
 * which calls the view model constructor. The parameter order is the same in the constructor,
 * create(), get() and newInstance(), and it must keep matching the view model constructor when a
 * dependency is added, removed or moved. The SavedStateHandle arrives through a provider like the
 * use cases, so the view model gets it as an ordinary constructor argument.
 */
package pl.pritalia.ui.product.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.conversations.useCase.AskForProductUseCase;
import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase;
import pl.pritalia.domain.product.usecase.GetPlatformAdsUseCase;
import pl.pritalia.domain.product.usecase.GetProductDetailsUseCase;
import pl.pritalia.domain.product.usecase.RemoveProductFromFavoritesUseCase;
import pl.pritalia.domain.usecase.basket.AddToBasketUseCase;

/**
 * Builds a ProductDetailsViewModel from seven providers. It caches nothing, so every get() produces
 * a new view model.
 */
public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  /**
   * Providers are held rather than values so that each get() can draw its dependencies anew. These
   * fields are final and set once, so a given factory always builds from the same seven sources.
   */
  private final Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider;

  private final Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider;

  private final Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider;

  private final Provider<RemoveProductFromFavoritesUseCase> removeProductFromFavoritesUseCaseProvider;

  private final Provider<AddToBasketUseCase> addToBasketUseCaseProvider;

  private final Provider<AskForProductUseCase> askForProductUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductDetailsViewModel_Factory(
      Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider,
      Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveProductFromFavoritesUseCase> removeProductFromFavoritesUseCaseProvider,
      Provider<AddToBasketUseCase> addToBasketUseCaseProvider,
      Provider<AskForProductUseCase> askForProductUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // No null checks are made here; a null provider only fails, with a NullPointerException, when
    // get() calls it.
    this.getProductDetailsUseCaseProvider = getProductDetailsUseCaseProvider;
    this.getPlatformAdsUseCaseProvider = getPlatformAdsUseCaseProvider;
    this.addToFavoritesUseCaseProvider = addToFavoritesUseCaseProvider;
    this.removeProductFromFavoritesUseCaseProvider = removeProductFromFavoritesUseCaseProvider;
    this.addToBasketUseCaseProvider = addToBasketUseCaseProvider;
    this.askForProductUseCaseProvider = askForProductUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    // All seven providers are read on every call, in constructor parameter order. Whether a
    // dependency is shared is decided by how each provider is bound, not here.
    return newInstance(getProductDetailsUseCaseProvider.get(), getPlatformAdsUseCaseProvider.get(), addToFavoritesUseCaseProvider.get(), removeProductFromFavoritesUseCaseProvider.get(), addToBasketUseCaseProvider.get(), askForProductUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static route to the same constructor, with the providers in the same order; it adds no checks
   * or caching.
   */
  public static ProductDetailsViewModel_Factory create(
      Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider,
      Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveProductFromFavoritesUseCase> removeProductFromFavoritesUseCaseProvider,
      Provider<AddToBasketUseCase> addToBasketUseCaseProvider,
      Provider<AskForProductUseCase> askForProductUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductDetailsViewModel_Factory(getProductDetailsUseCaseProvider, getPlatformAdsUseCaseProvider, addToFavoritesUseCaseProvider, removeProductFromFavoritesUseCaseProvider, addToBasketUseCaseProvider, askForProductUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller can build a view model without any
   * injection graph by passing its own use case instances. get() also ends here, with freshly
   * resolved values.
   */
  public static ProductDetailsViewModel newInstance(
      GetProductDetailsUseCase getProductDetailsUseCase, GetPlatformAdsUseCase getPlatformAdsUseCase,
      AddToFavoritesUseCase addToFavoritesUseCase,
      RemoveProductFromFavoritesUseCase removeProductFromFavoritesUseCase, AddToBasketUseCase addToBasketUseCase,
      AskForProductUseCase askForProductUseCase, SavedStateHandle savedStateHandle) {
    return new ProductDetailsViewModel(getProductDetailsUseCase, getPlatformAdsUseCase, addToFavoritesUseCase, removeProductFromFavoritesUseCase, addToBasketUseCase, askForProductUseCase, savedStateHandle);
  }
}
