/*
 * Builds TransactionsTabViewModel objects for Dagger. Each get() asks the stored provider for a
 * GetProfileCountersUseCase and passes it to newInstance. newInstance calls the constructor, so
 * every call yields a new view model.
 */
package pl.pritalia.ui.profile.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.profile.usecase.GetProfileCountersUseCase;

public final class TransactionsTabViewModel_Factory implements Factory<TransactionsTabViewModel> {
  /**
   * The provider, not a resolved use case, is stored, so the use case is looked up at each get()
   * rather than when the factory is built.
   */
  private final Provider<GetProfileCountersUseCase> getProfileCountersUseCaseProvider;

  public TransactionsTabViewModel_Factory(
      Provider<GetProfileCountersUseCase> getProfileCountersUseCaseProvider) {
    this.getProfileCountersUseCaseProvider = getProfileCountersUseCaseProvider;
  }

  @Override
  public TransactionsTabViewModel get() {
    return newInstance(getProfileCountersUseCaseProvider.get());
  }

  public static TransactionsTabViewModel_Factory create(
      Provider<GetProfileCountersUseCase> getProfileCountersUseCaseProvider) {
    return new TransactionsTabViewModel_Factory(getProfileCountersUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the use case; no provider is involved.
   */
  public static TransactionsTabViewModel newInstance(
      GetProfileCountersUseCase getProfileCountersUseCase) {
    return new TransactionsTabViewModel(getProfileCountersUseCase);
  }
}
