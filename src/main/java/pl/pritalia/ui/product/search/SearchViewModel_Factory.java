/*
 * Builds SearchViewModel instances from eight providers: a SavedStateHandle plus seven use-case
 * types from the domain product package. The constructor only stores the providers, and nothing is
 * resolved until get(). get() asks each provider once, in a fixed order, and passes the results to
 * newInstance. The constructor, create() and newInstance all take the same parameters in the same
 * order, and newInstance mirrors SearchViewModel's constructor, so all four lists must change
 * together.
 */
package pl.pritalia.ui.product.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase;
import pl.pritalia.domain.product.usecase.GetAllHotOffersUseCase;
import pl.pritalia.domain.product.usecase.GetNewestProductsUseCase;
import pl.pritalia.domain.product.usecase.GetOffersForAssistantUseCase;
import pl.pritalia.domain.product.usecase.GetOldProductDetails;
import pl.pritalia.domain.product.usecase.GetPublishedProductsUseCase;
import pl.pritalia.domain.product.usecase.RegisterBannerClickUseCase;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
    /**
     * Each provider field is set once in the constructor and never reassigned; the providers
     * themselves decide whether get() yields new or shared objects.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<GetOffersForAssistantUseCase> getOffersForAssistantUseCaseProvider;

    private final Provider<GetAllHotOffersUseCase> getAllHotOffersUseCaseProvider;

    private final Provider<GetPublishedProductsUseCase> getPublishedProductsUseCaseProvider;

    private final Provider<GetNewestProductsUseCase> getNewestProductsUseCaseProvider;

    private final Provider<AddToFavoritesUseCase> addProductToFavoritesUseCaseProvider;

    private final Provider<RegisterBannerClickUseCase> registerBannerClickUseCaseProvider;

    private final Provider<GetOldProductDetails> getOldProductDetailsProvider;

    /**
     * Every parameter has a distinct type, so a swapped argument fails to compile instead of
     * wiring the wrong use case into the view model.
     */
    public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                   Provider<GetOffersForAssistantUseCase> getOffersForAssistantUseCaseProvider,
                                   Provider<GetAllHotOffersUseCase> getAllHotOffersUseCaseProvider,
                                   Provider<GetPublishedProductsUseCase> getPublishedProductsUseCaseProvider,
                                   Provider<GetNewestProductsUseCase> getNewestProductsUseCaseProvider,
                                   Provider<AddToFavoritesUseCase> addProductToFavoritesUseCaseProvider,
                                   Provider<RegisterBannerClickUseCase> registerBannerClickUseCaseProvider,
                                   Provider<GetOldProductDetails> getOldProductDetailsProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.getOffersForAssistantUseCaseProvider = getOffersForAssistantUseCaseProvider;
        this.getAllHotOffersUseCaseProvider = getAllHotOffersUseCaseProvider;
        this.getPublishedProductsUseCaseProvider = getPublishedProductsUseCaseProvider;
        this.getNewestProductsUseCaseProvider = getNewestProductsUseCaseProvider;
        this.addProductToFavoritesUseCaseProvider = addProductToFavoritesUseCaseProvider;
        this.registerBannerClickUseCaseProvider = registerBannerClickUseCaseProvider;
        this.getOldProductDetailsProvider = getOldProductDetailsProvider;
    }

    @Override
    public SearchViewModel get() {
        // Resolves all eight providers on every call, left to right as listed. If any provider
        // throws, no view model is built and the exception propagates to the caller of get().
        return newInstance(savedStateHandleProvider.get(), getOffersForAssistantUseCaseProvider.get(), getAllHotOffersUseCaseProvider.get(), getPublishedProductsUseCaseProvider.get(), getNewestProductsUseCaseProvider.get(), addProductToFavoritesUseCaseProvider.get(), registerBannerClickUseCaseProvider.get(), getOldProductDetailsProvider.get());
    }

    /**
     * Static entry point that wraps the given providers in a factory and resolves none of them.
     */
    public static SearchViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<GetOffersForAssistantUseCase> getOffersForAssistantUseCaseProvider,
            Provider<GetAllHotOffersUseCase> getAllHotOffersUseCaseProvider,
            Provider<GetPublishedProductsUseCase> getPublishedProductsUseCaseProvider,
            Provider<GetNewestProductsUseCase> getNewestProductsUseCaseProvider,
            Provider<AddToFavoritesUseCase> addProductToFavoritesUseCaseProvider,
            Provider<RegisterBannerClickUseCase> registerBannerClickUseCaseProvider,
            Provider<GetOldProductDetails> getOldProductDetailsProvider) {
        // Returns a fresh factory on each call. Unlike the stateless key factories, this one holds
        // providers, so no shared instance is cached.
        return new SearchViewModel_Factory(savedStateHandleProvider, getOffersForAssistantUseCaseProvider, getAllHotOffersUseCaseProvider, getPublishedProductsUseCaseProvider, getNewestProductsUseCaseProvider, addProductToFavoritesUseCaseProvider, registerBannerClickUseCaseProvider, getOldProductDetailsProvider);
    }

    /**
     * Constructs the view model from ready instances without touching any provider; get() routes
     * through here, so construction happens in one place.
     */
    public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
                                              GetOffersForAssistantUseCase getOffersForAssistantUseCase,
                                              GetAllHotOffersUseCase getAllHotOffersUseCase,
                                              GetPublishedProductsUseCase getPublishedProductsUseCase,
                                              GetNewestProductsUseCase getNewestProductsUseCase,
                                              AddToFavoritesUseCase addProductToFavoritesUseCase,
                                              RegisterBannerClickUseCase registerBannerClickUseCase,
                                              GetOldProductDetails getOldProductDetails) {
        // Argument order must match SearchViewModel's constructor exactly; all eight values pass
        // through unchanged.
        return new SearchViewModel(savedStateHandle, getOffersForAssistantUseCase, getAllHotOffersUseCase, getPublishedProductsUseCase, getNewestProductsUseCase, addProductToFavoritesUseCase, registerBannerClickUseCase, getOldProductDetails);
    }
}
