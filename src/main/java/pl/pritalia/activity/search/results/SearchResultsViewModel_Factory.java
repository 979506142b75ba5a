/*
 * Builds SearchResultsViewModel objects from a caller's Application and Intent plus a
 * RegisterAdClickUseCase drawn from a stored Provider. create and the constructor only keep the
 * provider, and get combines the three values through newInstance.
 */
package pl.pritalia.activity.search.results;

import android.app.Application;
import android.content.Intent;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.product.RegisterAdClickUseCase;

public final class SearchResultsViewModel_Factory {
  private final Provider<RegisterAdClickUseCase> registerAdClickUseCaseProvider;

  public SearchResultsViewModel_Factory(
      Provider<RegisterAdClickUseCase> registerAdClickUseCaseProvider) {
    this.registerAdClickUseCaseProvider = registerAdClickUseCaseProvider;
  }

  public SearchResultsViewModel get(Application application, Intent intent) {
    // The use case is fetched on every call and passed last. This matches the order in newInstance
    // and the view model's constructor, not the order of get's parameters.
    return newInstance(application, intent, registerAdClickUseCaseProvider.get());
  }

  public static SearchResultsViewModel_Factory create(
      Provider<RegisterAdClickUseCase> registerAdClickUseCaseProvider) {
    return new SearchResultsViewModel_Factory(registerAdClickUseCaseProvider);
  }

  public static SearchResultsViewModel newInstance(Application application, Intent intent,
      RegisterAdClickUseCase registerAdClickUseCase) {
    return new SearchResultsViewModel(application, intent, registerAdClickUseCase);
  }
}
