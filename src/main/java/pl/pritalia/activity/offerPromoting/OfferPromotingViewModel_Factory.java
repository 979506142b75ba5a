/*
 * Supplies OfferPromotingViewModel instances as a Dagger Factory. The constructor or create stores
 * three providers, one for each use case: promoting options, publishing an offer and review info.
 * get asks each provider for a value in that order and hands the three to newInstance, which calls
 * the view model constructor. newInstance can also be called directly with ready-made use cases,
 * without going through any provider.
 */
package pl.pritalia.activity.offerPromoting;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase;
import pl.pritalia.domain.usecase.product.GetPromotingOptionsUseCase;
import pl.pritalia.domain.usecase.product.PublishProductOfferUseCase;

public final class OfferPromotingViewModel_Factory implements Factory<OfferPromotingViewModel> {
  private final Provider<GetPromotingOptionsUseCase> getPromotingOptionsUseCaseProvider;

  private final Provider<PublishProductOfferUseCase> publishProductOfferUseCaseProvider;

  private final Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider;

  public OfferPromotingViewModel_Factory(
      Provider<GetPromotingOptionsUseCase> getPromotingOptionsUseCaseProvider,
      Provider<PublishProductOfferUseCase> publishProductOfferUseCaseProvider,
      Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider) {
    this.getPromotingOptionsUseCaseProvider = getPromotingOptionsUseCaseProvider;
    this.publishProductOfferUseCaseProvider = publishProductOfferUseCaseProvider;
    this.getReviewInfoUseCaseProvider = getReviewInfoUseCaseProvider;
  }

  @Override
  public OfferPromotingViewModel get() {
    // A new view model is built on every call. The providers are queried each time, so only their
    // scoping decides whether use case instances are shared between view models.
    return newInstance(getPromotingOptionsUseCaseProvider.get(), publishProductOfferUseCaseProvider.get(), getReviewInfoUseCaseProvider.get());
  }

  public static OfferPromotingViewModel_Factory create(
      Provider<GetPromotingOptionsUseCase> getPromotingOptionsUseCaseProvider,
      Provider<PublishProductOfferUseCase> publishProductOfferUseCaseProvider,
      Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider) {
    return new OfferPromotingViewModel_Factory(getPromotingOptionsUseCaseProvider, publishProductOfferUseCaseProvider, getReviewInfoUseCaseProvider);
  }

  /**
   * No null checks happen here; the arguments go to the constructor exactly as given.
   */
  public static OfferPromotingViewModel newInstance(
      GetPromotingOptionsUseCase getPromotingOptionsUseCase,
      PublishProductOfferUseCase publishProductOfferUseCase, GetReviewInfoUseCase getReviewInfoUseCase) {
    return new OfferPromotingViewModel(getPromotingOptionsUseCase, publishProductOfferUseCase, getReviewInfoUseCase);
  }
}
