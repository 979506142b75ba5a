/*
 * Builds StaticPageViewModel objects for Dagger. Each get() asks the two stored providers for a
 * SavedStateHandle and a GetStaticPageUseCase, in that order. It hands them to newInstance, which
 * calls the view model's constructor, so every call yields a new view model.
 */
package pl.pritalia.ui.profile.staticPage;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.GetStaticPageUseCase;

public final class StaticPageViewModel_Factory implements Factory<StaticPageViewModel> {
  /**
   * The provider itself is kept, not its value, so the handle is fetched again on every get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetStaticPageUseCase> getStaticPageUseCaseProvider;

  public StaticPageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetStaticPageUseCase> getStaticPageUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getStaticPageUseCaseProvider = getStaticPageUseCaseProvider;
  }

  @Override
  public StaticPageViewModel get() {
    // Java evaluates the arguments left to right, so a provider that throws here stops the later
    // one from being asked.
    return newInstance(savedStateHandleProvider.get(), getStaticPageUseCaseProvider.get());
  }

  public static StaticPageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetStaticPageUseCase> getStaticPageUseCaseProvider) {
    return new StaticPageViewModel_Factory(savedStateHandleProvider, getStaticPageUseCaseProvider);
  }

  /**
   * Static route that skips the providers, for callers that already hold both dependencies.
   */
  public static StaticPageViewModel newInstance(SavedStateHandle savedStateHandle,
      GetStaticPageUseCase getStaticPageUseCase) {
    return new StaticPageViewModel(savedStateHandle, getStaticPageUseCase);
  }
}
