/*
 * Creates HomeViewModel instances for Dagger from eleven stored providers, one per view model
 * constructor parameter. The constructor and create() only keep the providers. get() resolves all
 * eleven on each call and hands the values to newInstance(), which calls the HomeViewModel
 * constructor, so every get() returns a new view model. The same parameter order runs through the
 * constructor, create(), get() and newInstance() and must follow the view model constructor.
 * Unlike the product details factory, no SavedStateHandle is among the inputs, so this view model
 * gets no saved state through this path.
 */
package pl.pritalia.ui.product.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.IsUserLoggedInUseCase;
import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase;
import pl.pritalia.domain.product.usecase.GetAssistantSectionsUseCase;
import pl.pritalia.domain.product.usecase.GetOldProductDetails;
import pl.pritalia.domain.product.usecase.GetPlatformAdsUseCase;
import pl.pritalia.domain.product.usecase.GetShortHotOffersUseCase;
import pl.pritalia.domain.product.usecase.GetShortNewestProductsUseCase;
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase;
import pl.pritalia.domain.product.usecase.RegisterBannerClickUseCase;
import pl.pritalia.domain.product.usecase.RemoveProductFromFavoritesUseCase;
import pl.pritalia.domain.profile.usecase.GetLoggedUserIdUseCase;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Each provider is final and read only inside get(). Nothing here caches a resolved use case, so
   * whether view models share one depends on how each provider is bound.
   */
  private final Provider<GetShortNewestProductsUseCase> getShortNewestProductsUseCaseProvider;

  private final Provider<GetAssistantSectionsUseCase> getAssistantSectionsUseCaseProvider;

  private final Provider<GetShortHotOffersUseCase> getShortHotOffersUseCaseProvider;

  /**
   * The field and its parameter are named addProductToFavoritesUseCase, while the type is
   * AddToFavoritesUseCase, the same use case type that the product details factory injects.
   */
  private final Provider<AddToFavoritesUseCase> addProductToFavoritesUseCaseProvider;

  private final Provider<RemoveProductFromFavoritesUseCase> removeProductFromFavoritesUseCaseProvider;

  private final Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider;

  private final Provider<RegisterBannerClickUseCase> registerBannerClickUseCaseProvider;

  private final Provider<GetOldProductDetails> getOldProductDetailsProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<GetLoggedUserIdUseCase> getLoggedUserIdUseCaseProvider;

  private final Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider;

  /**
   * The providers are stored without checks; a null one is only noticed when get() calls it and
   * throws a NullPointerException.
   */
  public HomeViewModel_Factory(
      Provider<GetShortNewestProductsUseCase> getShortNewestProductsUseCaseProvider,
      Provider<GetAssistantSectionsUseCase> getAssistantSectionsUseCaseProvider,
      Provider<GetShortHotOffersUseCase> getShortHotOffersUseCaseProvider,
      Provider<AddToFavoritesUseCase> addProductToFavoritesUseCaseProvider,
      Provider<RemoveProductFromFavoritesUseCase> removeProductFromFavoritesUseCaseProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider,
      Provider<RegisterBannerClickUseCase> registerBannerClickUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<GetLoggedUserIdUseCase> getLoggedUserIdUseCaseProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider) {
    this.getShortNewestProductsUseCaseProvider = getShortNewestProductsUseCaseProvider;
    this.getAssistantSectionsUseCaseProvider = getAssistantSectionsUseCaseProvider;
    this.getShortHotOffersUseCaseProvider = getShortHotOffersUseCaseProvider;
    this.addProductToFavoritesUseCaseProvider = addProductToFavoritesUseCaseProvider;
    this.removeProductFromFavoritesUseCaseProvider = removeProductFromFavoritesUseCaseProvider;
    this.getPlatformAdsUseCaseProvider = getPlatformAdsUseCaseProvider;
    this.registerBannerClickUseCaseProvider = registerBannerClickUseCaseProvider;
    this.getOldProductDetailsProvider = getOldProductDetailsProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.getLoggedUserIdUseCaseProvider = getLoggedUserIdUseCaseProvider;
    this.initDatastoreUseCaseProvider = initDatastoreUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in field order, from
   * getShortNewestProductsUseCaseProvider to initDatastoreUseCaseProvider. Any provider that
   * builds its value on demand does so in that order.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(getShortNewestProductsUseCaseProvider.get(), getAssistantSectionsUseCaseProvider.get(), getShortHotOffersUseCaseProvider.get(), addProductToFavoritesUseCaseProvider.get(), removeProductFromFavoritesUseCaseProvider.get(), getPlatformAdsUseCaseProvider.get(), registerBannerClickUseCaseProvider.get(), getOldProductDetailsProvider.get(), isUserLoggedInUseCaseProvider.get(), getLoggedUserIdUseCaseProvider.get(), initDatastoreUseCaseProvider.get());
  }

  /**
   * Static route to the constructor with the same eleven providers in the same order; it adds no
   * checks or caching.
   */
  public static HomeViewModel_Factory create(
      Provider<GetShortNewestProductsUseCase> getShortNewestProductsUseCaseProvider,
      Provider<GetAssistantSectionsUseCase> getAssistantSectionsUseCaseProvider,
      Provider<GetShortHotOffersUseCase> getShortHotOffersUseCaseProvider,
      Provider<AddToFavoritesUseCase> addProductToFavoritesUseCaseProvider,
      Provider<RemoveProductFromFavoritesUseCase> removeProductFromFavoritesUseCaseProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider,
      Provider<RegisterBannerClickUseCase> registerBannerClickUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<GetLoggedUserIdUseCase> getLoggedUserIdUseCaseProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider) {
    return new HomeViewModel_Factory(getShortNewestProductsUseCaseProvider, getAssistantSectionsUseCaseProvider, getShortHotOffersUseCaseProvider, addProductToFavoritesUseCaseProvider, removeProductFromFavoritesUseCaseProvider, getPlatformAdsUseCaseProvider, registerBannerClickUseCaseProvider, getOldProductDetailsProvider, isUserLoggedInUseCaseProvider, getLoggedUserIdUseCaseProvider, initDatastoreUseCaseProvider);
  }

  /**
   * Builds a HomeViewModel straight from ready values, so a caller can supply its own use case
   * instances without any providers. get() ends here with freshly resolved ones.
   */
  public static HomeViewModel newInstance(
      GetShortNewestProductsUseCase getShortNewestProductsUseCase,
      GetAssistantSectionsUseCase getAssistantSectionsUseCase,
      GetShortHotOffersUseCase getShortHotOffersUseCase,
      AddToFavoritesUseCase addProductToFavoritesUseCase,
      RemoveProductFromFavoritesUseCase removeProductFromFavoritesUseCase,
      GetPlatformAdsUseCase getPlatformAdsUseCase,
      RegisterBannerClickUseCase registerBannerClickUseCase,
      GetOldProductDetails getOldProductDetails, IsUserLoggedInUseCase isUserLoggedInUseCase,
      GetLoggedUserIdUseCase getLoggedUserIdUseCase, InitDatastoreUseCase initDatastoreUseCase) {
    return new HomeViewModel(getShortNewestProductsUseCase, getAssistantSectionsUseCase, getShortHotOffersUseCase, addProductToFavoritesUseCase, removeProductFromFavoritesUseCase, getPlatformAdsUseCase, registerBannerClickUseCase, getOldProductDetails, isUserLoggedInUseCase, getLoggedUserIdUseCase, initDatastoreUseCase);
  }
}
