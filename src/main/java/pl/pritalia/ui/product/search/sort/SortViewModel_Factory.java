/*
 * Builds SortViewModel instances through Dagger's Factory interface. Each get call asks the stored
 * provider for a SavedStateHandle and passes it to newInstance, which calls the constructor. The
 * constructor and the static create only store the provider, so nothing is built until get runs.
 */
package pl.pritalia.ui.product.search.sort;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortViewModel_Factory implements Factory<SortViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SortViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SortViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static SortViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SortViewModel_Factory(savedStateHandleProvider);
  }

  public static SortViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SortViewModel(savedStateHandle);
  }
}
