/*
 * Creates CategoriesViewModel for Dagger from four stored providers: the SavedStateHandle and use
 * cases for main categories, categories by id and the parent category. get() resolves each
 * provider once per call, in that order, and passes the values to newInstance. newInstance calls
 * the view model constructor with the same order. create() is a static equivalent of the
 * constructor.
 */
package pl.pritalia.ui.product.categories;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.categories.GetCategoriesByIdUseCase;
import pl.pritalia.domain.product.usecase.categories.GetMainCategoriesUseCase;
import pl.pritalia.domain.product.usecase.categories.GetParentCategoryUseCase;

public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetMainCategoriesUseCase> useCaseProvider;

  private final Provider<GetCategoriesByIdUseCase> getCategoriesByIdUseCaseProvider;

  /**
   * The field and parameter are named getBack but typed GetParentCategoryUseCase. The type, not
   * the name, decides which binding Dagger supplies.
   */
  private final Provider<GetParentCategoryUseCase> getBackCategoryUseCaseProvider;

  public CategoriesViewModel_Factory(final Provider<SavedStateHandle> savedStateProvider,
      final Provider<GetMainCategoriesUseCase> useCaseProvider,
      final Provider<GetCategoriesByIdUseCase> getCategoriesByIdUseCaseProvider,
      final Provider<GetParentCategoryUseCase> getBackCategoryUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.useCaseProvider = useCaseProvider;
    this.getCategoriesByIdUseCaseProvider = getCategoriesByIdUseCaseProvider;
    this.getBackCategoryUseCaseProvider = getBackCategoryUseCaseProvider;
  }

  @Override
  public CategoriesViewModel get() {
    // A new CategoriesViewModel is built on every call. All four argument types differ, so a
    // swapped argument here or in newInstance fails to compile rather than passing the wrong
    // dependency.
    return newInstance(savedStateProvider.get(), useCaseProvider.get(), getCategoriesByIdUseCaseProvider.get(), getBackCategoryUseCaseProvider.get());
  }

  public static CategoriesViewModel_Factory create(
      final Provider<SavedStateHandle> savedStateProvider,
      final Provider<GetMainCategoriesUseCase> useCaseProvider,
      final Provider<GetCategoriesByIdUseCase> getCategoriesByIdUseCaseProvider,
      final Provider<GetParentCategoryUseCase> getBackCategoryUseCaseProvider) {
    return new CategoriesViewModel_Factory(savedStateProvider, useCaseProvider, getCategoriesByIdUseCaseProvider, getBackCategoryUseCaseProvider);
  }

  public static CategoriesViewModel newInstance(final SavedStateHandle savedState,
      final GetMainCategoriesUseCase useCase, final GetCategoriesByIdUseCase getCategoriesByIdUseCase, final GetParentCategoryUseCase getBackCategoryUseCase) {
    return new CategoriesViewModel(savedState, useCase, getCategoriesByIdUseCase, getBackCategoryUseCase);
  }
}
