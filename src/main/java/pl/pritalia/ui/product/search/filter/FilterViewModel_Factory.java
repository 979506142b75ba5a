/*
 * Builds FilterViewModel instances from five providers: a SavedStateHandle,
 * GetProvinceListUseCase, GetCitiesForProvinceUseCase, GetProductAttributesUseCase and a
 * PriceInputHelper. The constructor stores the providers, and get() resolves each one once, in
 * declaration order. get() then hands the results to newInstance, which calls the FilterViewModel
 * constructor. PriceInputHelper_Factory returns a new helper on each get(), so when that factory
 * backs this provider, each view model gets its own helper.
 */
package pl.pritalia.ui.product.search.filter;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase;
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase;
import pl.pritalia.domain.product.usecase.GetProductAttributesUseCase;
import pl.pritalia.ui.product.price.PriceInputHelper;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider;

    private final Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider;

    private final Provider<GetProductAttributesUseCase> getProductAttributesUseCaseProvider;

    /**
     * Same helper type from the ui.product.price package that the ask-for-price view model takes.
     */
    private final Provider<PriceInputHelper> priceInputHelperProvider;

    /**
     * All five parameters have distinct types, so a misordered argument fails to compile.
     */
    public FilterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                   Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
                                   Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider,
                                   Provider<GetProductAttributesUseCase> getProductAttributesUseCaseProvider,
                                   Provider<PriceInputHelper> priceInputHelperProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.getProvinceListUseCaseProvider = getProvinceListUseCaseProvider;
        this.getCitiesForProvinceUseCaseProvider = getCitiesForProvinceUseCaseProvider;
        this.getProductAttributesUseCaseProvider = getProductAttributesUseCaseProvider;
        this.priceInputHelperProvider = priceInputHelperProvider;
    }

    @Override
    public FilterViewModel get() {
        // Resolves providers left to right on every call. An exception from any of them
        // propagates, and no view model is created.
        return newInstance(savedStateHandleProvider.get(), getProvinceListUseCaseProvider.get(), getCitiesForProvinceUseCaseProvider.get(), getProductAttributesUseCaseProvider.get(), priceInputHelperProvider.get());
    }

    /**
     * Wraps the providers in a new factory without resolving them.
     */
    public static FilterViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
            Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider,
            Provider<GetProductAttributesUseCase> getProductAttributesUseCaseProvider,
            Provider<PriceInputHelper> priceInputHelperProvider) {
        return new FilterViewModel_Factory(savedStateHandleProvider, getProvinceListUseCaseProvider, getCitiesForProvinceUseCaseProvider, getProductAttributesUseCaseProvider, priceInputHelperProvider);
    }

    public static FilterViewModel newInstance(SavedStateHandle savedStateHandle,
                                              GetProvinceListUseCase getProvinceListUseCase,
                                              GetCitiesForProvinceUseCase getCitiesForProvinceUseCase,
                                              GetProductAttributesUseCase getProductAttributesUseCase,
                                              PriceInputHelper priceInputHelper) {
        // Arguments pass straight through in FilterViewModel's constructor order.
        return new FilterViewModel(savedStateHandle, getProvinceListUseCase, getCitiesForProvinceUseCase, getProductAttributesUseCase, priceInputHelper);
    }
}
