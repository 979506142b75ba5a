/*
 * Builds ProductNavigator instances: get() pulls an AppReviewNavigation from the held provider on
 * each call and passes it to newInstance, which calls the constructor directly.
 */
package pl.pritalia.ui.product.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.ui.common.navigation.AppReviewNavigation;

public final class ProductNavigator_Factory implements Factory<ProductNavigator> {
    private final Provider<AppReviewNavigation> reviewNavigatorProvider;

    public ProductNavigator_Factory(Provider<AppReviewNavigation> reviewNavigatorProvider) {
        this.reviewNavigatorProvider = reviewNavigatorProvider;
    }

    @Override
    public ProductNavigator get() {
        return newInstance(reviewNavigatorProvider.get());
    }

    /**
     * Wraps a provider in a new factory without resolving it; newInstance serves callers that
     * already hold the navigation object.
     */
    public static ProductNavigator_Factory create(
            Provider<AppReviewNavigation> reviewNavigatorProvider) {
        return new ProductNavigator_Factory(reviewNavigatorProvider);
    }

    public static ProductNavigator newInstance(AppReviewNavigation reviewNavigator) {
        return new ProductNavigator(reviewNavigator);
    }
}
