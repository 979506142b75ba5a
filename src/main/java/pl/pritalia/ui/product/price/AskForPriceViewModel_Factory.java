/*
 * Creates AskForPriceViewModel instances from three providers: the use case, a PriceInputHelper
 * and a SavedStateHandle. The constructor only stores the providers, and nothing is resolved until
 * get(). Each get() call asks every provider once, in constructor-argument order, and builds a new
 * view model through newInstance, which is also the direct-constructor path.
 */
package pl.pritalia.ui.product.price;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.AskForPriceUseCase;

public final class AskForPriceViewModel_Factory implements Factory<AskForPriceViewModel> {
    private final Provider<AskForPriceUseCase> askForPriceUseCaseProvider;

    private final Provider<PriceInputHelper> priceInputHelperProvider;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public AskForPriceViewModel_Factory(
            Provider<AskForPriceUseCase> askForPriceUseCaseProvider,
            Provider<PriceInputHelper> priceInputHelperProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {
        this.askForPriceUseCaseProvider = askForPriceUseCaseProvider;
        this.priceInputHelperProvider = priceInputHelperProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public AskForPriceViewModel get() {
        // Providers are resolved left to right on every call. Whether the use case or helper is
        // shared between view models depends on each provider's own scoping, not on this factory.
        return newInstance(askForPriceUseCaseProvider.get(), priceInputHelperProvider.get(), savedStateHandleProvider.get());
    }

    public static AskForPriceViewModel_Factory create(
            Provider<AskForPriceUseCase> askForPriceUseCaseProvider,
            Provider<PriceInputHelper> priceInputHelperProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {
        return new AskForPriceViewModel_Factory(askForPriceUseCaseProvider, priceInputHelperProvider, savedStateHandleProvider);
    }

    public static AskForPriceViewModel newInstance(AskForPriceUseCase askForPriceUseCase,
                                                   PriceInputHelper priceInputHelper, SavedStateHandle savedStateHandle) {
        return new AskForPriceViewModel(askForPriceUseCase, priceInputHelper, savedStateHandle);
    }
}
