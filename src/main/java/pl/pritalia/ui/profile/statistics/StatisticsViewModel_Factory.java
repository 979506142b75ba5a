/*
 * Builds StatisticsViewModel objects for Dagger. Each get() asks the stored provider for a
 * GetAccountStatisticsUseCase and passes it to newInstance, which calls the constructor, so every
 * call returns a new view model.
 */
package pl.pritalia.ui.profile.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.profile.usecase.GetAccountStatisticsUseCase;

public final class StatisticsViewModel_Factory implements Factory<StatisticsViewModel> {
  /**
   * The provider is kept rather than its value, so the use case is resolved again under whatever
   * scope binds it.
   */
  private final Provider<GetAccountStatisticsUseCase> getAccountStatisticsUseCaseProvider;

  public StatisticsViewModel_Factory(
      Provider<GetAccountStatisticsUseCase> getAccountStatisticsUseCaseProvider) {
    this.getAccountStatisticsUseCaseProvider = getAccountStatisticsUseCaseProvider;
  }

  @Override
  public StatisticsViewModel get() {
    return newInstance(getAccountStatisticsUseCaseProvider.get());
  }

  public static StatisticsViewModel_Factory create(
      Provider<GetAccountStatisticsUseCase> getAccountStatisticsUseCaseProvider) {
    return new StatisticsViewModel_Factory(getAccountStatisticsUseCaseProvider);
  }

  /**
   * Lets callers build the view model directly from a use case they already hold, skipping any
   * provider.
   */
  public static StatisticsViewModel newInstance(
      GetAccountStatisticsUseCase getAccountStatisticsUseCase) {
    return new StatisticsViewModel(getAccountStatisticsUseCase);
  }
}
