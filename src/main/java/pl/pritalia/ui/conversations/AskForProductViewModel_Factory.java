package pl.pritalia.ui.conversations;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new AskForProductViewModel on every get() call. This factory caches nothing.
 */
public final class AskForProductViewModel_Factory implements Factory<AskForProductViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  public AskForProductViewModel_Factory(final Provider<SavedStateHandle> savedStateProvider) {
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public AskForProductViewModel get() {
    // The SavedStateHandle is fetched at construction time, so each ViewModel gets whatever handle
    // the provider supplies at that moment.
    return newInstance(savedStateProvider.get());
  }

  public static AskForProductViewModel_Factory create(
      final Provider<SavedStateHandle> savedStateProvider) {
    return new AskForProductViewModel_Factory(savedStateProvider);
  }

  public static AskForProductViewModel newInstance(final SavedStateHandle savedState) {
    return new AskForProductViewModel(savedState);
  }
}
