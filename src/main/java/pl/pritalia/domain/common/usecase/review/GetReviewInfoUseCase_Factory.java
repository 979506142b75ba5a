/*
 * Builds GetReviewInfoUseCase objects for Dagger. Each get() call asks the stored provider for a
 * ReviewManager at that moment and passes it to the constructor. create wraps a provider in a new
 * factory, while newInstance takes a manager the caller already holds.
 */
package pl.pritalia.domain.common.usecase.review;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetReviewInfoUseCase_Factory implements Factory<GetReviewInfoUseCase> {
  private final Provider<ReviewManager> reviewManagerProvider;

  public GetReviewInfoUseCase_Factory(Provider<ReviewManager> reviewManagerProvider) {
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public GetReviewInfoUseCase get() {
    return newInstance(reviewManagerProvider.get());
  }

  public static GetReviewInfoUseCase_Factory create(
      Provider<ReviewManager> reviewManagerProvider) {
    return new GetReviewInfoUseCase_Factory(reviewManagerProvider);
  }

  public static GetReviewInfoUseCase newInstance(ReviewManager reviewManager) {
    return new GetReviewInfoUseCase(reviewManager);
  }
}
