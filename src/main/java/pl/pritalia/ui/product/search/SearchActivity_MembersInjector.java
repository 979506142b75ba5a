/*
 * Fills SearchActivity's injected field after the activity already exists. injectMembers pulls a
 * ProductExternalNavigator from the provider and hands it to the static injectExternalNavigator,
 * which assigns the field. The field stays unset until injectMembers runs, so code that reads it
 * must run after injection.
 */
package pl.pritalia.ui.product.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.pritalia.ui.product.navigation.ProductExternalNavigator;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<ProductExternalNavigator> externalNavigatorProvider;

    public SearchActivity_MembersInjector(
            Provider<ProductExternalNavigator> externalNavigatorProvider) {
        this.externalNavigatorProvider = externalNavigatorProvider;
    }

    public static MembersInjector<SearchActivity> create(
            Provider<ProductExternalNavigator> externalNavigatorProvider) {
        return new SearchActivity_MembersInjector(externalNavigatorProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        injectExternalNavigator(instance, externalNavigatorProvider.get());
    }

    public static void injectExternalNavigator(SearchActivity instance,
                                               ProductExternalNavigator externalNavigator) {
        // A plain field write, so externalNavigator cannot be private in SearchActivity; access
        // works because both classes share a package.
        instance.externalNavigator = externalNavigator;
    }
}
