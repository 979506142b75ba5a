/*
 * Builds owner offer-details view models from three use-case providers plus an Application and
 * Intent supplied at call time. The providers are stored once. get draws one value from each
 * provider and hands everything to newInstance, which calls the view model constructor. Because
 * get needs runtime arguments, this class implements no provider interface;
 * ProductOfferOwnerFactory_Impl wraps it instead.
 */
package pl.pritalia.activity.productOffer.owner;

import android.app.Application;
import android.content.Intent;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase;
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase;
import pl.pritalia.domain.usecase.product.GetProductEditDetailsUseCase;

public final class ProductOfferDetailsOwnerViewModel_Factory {
  private final Provider<GetProductEditDetailsUseCase> getProductOfferDetailsUseCaseProvider;

  private final Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider;

  private final Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider;

  public ProductOfferDetailsOwnerViewModel_Factory(
      Provider<GetProductEditDetailsUseCase> getProductOfferDetailsUseCaseProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider,
      Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider) {
    this.getProductOfferDetailsUseCaseProvider = getProductOfferDetailsUseCaseProvider;
    this.initDatastoreUseCaseProvider = initDatastoreUseCaseProvider;
    this.getReviewInfoUseCaseProvider = getReviewInfoUseCaseProvider;
  }

  /**
   * The use cases are fetched from the providers at the moment of the call, while application and
   * intent pass straight through unchanged, so each view model sees the intent it was created
   * with.
   */
  public ProductOfferDetailsOwnerViewModel get(Application application, Intent intent) {
    return newInstance(getProductOfferDetailsUseCaseProvider.get(), initDatastoreUseCaseProvider.get(), getReviewInfoUseCaseProvider.get(), application, intent);
  }

  public static ProductOfferDetailsOwnerViewModel_Factory create(
      Provider<GetProductEditDetailsUseCase> getProductOfferDetailsUseCaseProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider,
      Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider) {
    return new ProductOfferDetailsOwnerViewModel_Factory(getProductOfferDetailsUseCaseProvider, initDatastoreUseCaseProvider, getReviewInfoUseCaseProvider);
  }

  /**
   * Argument order here must match the view model constructor: offer details, datastore, review
   * info, application, intent.
   */
  public static ProductOfferDetailsOwnerViewModel newInstance(
      GetProductEditDetailsUseCase getProductOfferDetailsUseCase,
      InitDatastoreUseCase initDatastoreUseCase, GetReviewInfoUseCase getReviewInfoUseCase,
      Application application, Intent intent) {
    return new ProductOfferDetailsOwnerViewModel(getProductOfferDetailsUseCase, initDatastoreUseCase, getReviewInfoUseCase, application, intent);
  }
}
