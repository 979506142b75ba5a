/*
 * Builds HelperViewModel instances from a Provider of its one use-case dependency. A caller can go
 * through get() each time, or call the static newInstance directly when it already has the use
 * case.
 */
package pl.pritalia.activity.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase;

public final class HelperViewModel_Factory implements Factory<HelperViewModel> {
  private final Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider;

  public HelperViewModel_Factory(
      Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider) {
    this.getMinSupportedVersionUseCaseProvider = getMinSupportedVersionUseCaseProvider;
  }

  @Override
  public HelperViewModel get() {
    // Resolves the provider on every call, so whether view models share one use case depends on
    // how that Provider behaves.
    return newInstance(getMinSupportedVersionUseCaseProvider.get());
  }

  public static HelperViewModel_Factory create(
      Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider) {
    return new HelperViewModel_Factory(getMinSupportedVersionUseCaseProvider);
  }

  public static HelperViewModel newInstance(GetMinSupportedVersionUseCase getMinSupportedVersionUseCase) {
    return new HelperViewModel(getMinSupportedVersionUseCase);
  }
}
