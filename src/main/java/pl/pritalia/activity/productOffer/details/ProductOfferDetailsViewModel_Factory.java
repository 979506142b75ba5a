/*
 * Builds ProductOfferDetailsViewModel from six injected dependencies plus an Application and an
 * Intent that are known only when the view model is requested. It holds providers for the product
 * data store and five use cases. get resolves all six on each call and then passes them, together
 * with the two runtime values, to newInstance. ProductOfferDetailsFactory_Impl is the caller that
 * supplies the application and the intent.
 */
package pl.pritalia.activity.productOffer.details;

import android.app.Application;
import android.content.Intent;

import javax.inject.Provider;

import pl.pritalia.data.datastore.product.ProductDataStoreImpl;
import pl.pritalia.domain.usecase.basket.AddToBasketUseCase;
import pl.pritalia.domain.usecase.basket.GetBasketUseCase;
import pl.pritalia.domain.usecase.product.GetProductOfferDetailsUseCase;
import pl.pritalia.domain.usecase.product.RegisterAdClickUseCase;
import pl.pritalia.domain.usecase.profile.GetUserProfileUseCase;

/**
 * Does not implement Dagger's Factory, because its get takes arguments. It is reached through
 * ProductOfferDetailsFactory_Impl.
 */
public final class ProductOfferDetailsViewModel_Factory {
  private final Provider<ProductDataStoreImpl> productDataStoreProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<AddToBasketUseCase> addToBasketUseCaseProvider;

  private final Provider<GetBasketUseCase> getBasketUseCaseProvider;

  private final Provider<GetProductOfferDetailsUseCase> getProductOfferDetailsUseCaseProvider;

  private final Provider<RegisterAdClickUseCase> registerAdClickUseCaseProvider;

  /**
   * Only stores the providers, so no use case is created until get runs.
   */
  public ProductOfferDetailsViewModel_Factory(
      Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AddToBasketUseCase> addToBasketUseCaseProvider,
      Provider<GetBasketUseCase> getBasketUseCaseProvider,
      Provider<GetProductOfferDetailsUseCase> getProductOfferDetailsUseCaseProvider,
      Provider<RegisterAdClickUseCase> registerAdClickUseCaseProvider) {
    this.productDataStoreProvider = productDataStoreProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.addToBasketUseCaseProvider = addToBasketUseCaseProvider;
    this.getBasketUseCaseProvider = getBasketUseCaseProvider;
    this.getProductOfferDetailsUseCaseProvider = getProductOfferDetailsUseCaseProvider;
    this.registerAdClickUseCaseProvider = registerAdClickUseCaseProvider;
  }

  /**
   * Each call builds a new view model. The injected values come first and application and intent
   * come last, matching newInstance.
   */
  public ProductOfferDetailsViewModel get(Application application, Intent intent) {
    return newInstance(productDataStoreProvider.get(), getUserProfileUseCaseProvider.get(), addToBasketUseCaseProvider.get(), getBasketUseCaseProvider.get(), getProductOfferDetailsUseCaseProvider.get(), registerAdClickUseCaseProvider.get(), application,intent);
  }

  public static ProductOfferDetailsViewModel_Factory create(
      Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AddToBasketUseCase> addToBasketUseCaseProvider,
      Provider<GetBasketUseCase> getBasketUseCaseProvider,
      Provider<GetProductOfferDetailsUseCase> getProductOfferDetailsUseCaseProvider,
      Provider<RegisterAdClickUseCase> registerAdClickUseCaseProvider) {
    return new ProductOfferDetailsViewModel_Factory(productDataStoreProvider, getUserProfileUseCaseProvider, addToBasketUseCaseProvider, getBasketUseCaseProvider, getProductOfferDetailsUseCaseProvider, registerAdClickUseCaseProvider);
  }

  /**
   * Every parameter type is different, so putting the arguments in the wrong order here fails to
   * compile instead of passing the wrong object. The application and intent are forwarded
   * unchanged.
   */
  public static ProductOfferDetailsViewModel newInstance(ProductDataStoreImpl productDataStore,
      GetUserProfileUseCase getUserProfileUseCase, AddToBasketUseCase addToBasketUseCase,
      GetBasketUseCase getBasketUseCase, GetProductOfferDetailsUseCase getProductOfferDetailsUseCase,
      RegisterAdClickUseCase registerAdClickUseCase, Application application, Intent intent) {
    return new ProductOfferDetailsViewModel(productDataStore, getUserProfileUseCase, addToBasketUseCase, getBasketUseCase, getProductOfferDetailsUseCase, registerAdClickUseCase, application,intent);
  }
}
