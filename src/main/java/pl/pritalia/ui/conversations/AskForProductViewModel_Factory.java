/*
 * Creates AskForProductViewModel for Dagger from three stored providers: the thread-details use
 * case, the send-message use case and the SavedStateHandle. Nothing is resolved at construction.
 * get() pulls one value from each provider and hands them to newInstance, whose argument order
 * mirrors the view model constructor. create() is the static form of the constructor, for wiring
 * code that wants a factory object.
 */
package pl.pritalia.ui.conversations;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.conversations.useCase.GetThreadDetailsUseCase;
import pl.pritalia.domain.conversations.useCase.SendMessageUseCase;

public final class AskForProductViewModel_Factory implements Factory<AskForProductViewModel> {
  private final Provider<GetThreadDetailsUseCase> getThreadDetailsUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  public AskForProductViewModel_Factory(
      final Provider<GetThreadDetailsUseCase> getThreadDetailsUseCaseProvider,
      final Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      final Provider<SavedStateHandle> savedStateProvider) {
    this.getThreadDetailsUseCaseProvider = getThreadDetailsUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public AskForProductViewModel get() {
    // Providers are queried in constructor order on every call. Whether the use cases are shared
    // or fresh therefore depends on each provider, not on this factory.
    return newInstance(getThreadDetailsUseCaseProvider.get(), sendMessageUseCaseProvider.get(), savedStateProvider.get());
  }

  public static AskForProductViewModel_Factory create(
      final Provider<GetThreadDetailsUseCase> getThreadDetailsUseCaseProvider,
      final Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      final Provider<SavedStateHandle> savedStateProvider) {
    return new AskForProductViewModel_Factory(getThreadDetailsUseCaseProvider, sendMessageUseCaseProvider, savedStateProvider);
  }

  public static AskForProductViewModel newInstance(final GetThreadDetailsUseCase getThreadDetailsUseCase,
      final SendMessageUseCase sendMessageUseCase, final SavedStateHandle savedState) {
    return new AskForProductViewModel(getThreadDetailsUseCase, sendMessageUseCase, savedState);
  }
}
