/*
 * Builds MainViewModel objects from an Application supplied at call time plus two use cases drawn
 * from providers. It does not implement Dagger's Factory: the Application is not held in a
 * provider but passed to get, while the constructor and create only store the two providers. get
 * ends in newInstance, which is the plain constructor call.
 */
package pl.pritalia.activity.main;

import android.app.Application;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase;
import pl.pritalia.domain.usecase.basket.GetBasketUseCase;

public final class MainViewModel_Factory {
  private final Provider<GetBasketUseCase> getBasketUseCaseProvider;

  private final Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider;

  public MainViewModel_Factory(Provider<GetBasketUseCase> getBasketUseCaseProvider,
      Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider) {
    this.getBasketUseCaseProvider = getBasketUseCaseProvider;
    this.getReviewInfoUseCaseProvider = getReviewInfoUseCaseProvider;
  }

  public MainViewModel get(Application application) {
    // Both providers are queried on every call, so each view model gets whatever instances they
    // return at that moment.
    return newInstance(application, getBasketUseCaseProvider.get(), getReviewInfoUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetBasketUseCase> getBasketUseCaseProvider,
      Provider<GetReviewInfoUseCase> getReviewInfoUseCaseProvider) {
    return new MainViewModel_Factory(getBasketUseCaseProvider, getReviewInfoUseCaseProvider);
  }

  public static MainViewModel newInstance(Application application,
      GetBasketUseCase getBasketUseCase, GetReviewInfoUseCase getReviewInfoUseCase) {
    return new MainViewModel(application, getBasketUseCase, getReviewInfoUseCase);
  }
}
