/*
 * Supplies ProductOfferOwnerNavigator objects, each built around an app-review navigation taken
 * from a provider. create wraps the provider, and newInstance does the construction.
 */
package pl.pritalia.activity.productOffer.owner;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.ui.common.navigation.AppReviewNavigation;

public final class ProductOfferOwnerNavigator_Factory implements Factory<ProductOfferOwnerNavigator> {
  private final Provider<AppReviewNavigation> reviewNavigatorProvider;

  public ProductOfferOwnerNavigator_Factory(Provider<AppReviewNavigation> reviewNavigatorProvider) {
    this.reviewNavigatorProvider = reviewNavigatorProvider;
  }

  @Override
  public ProductOfferOwnerNavigator get() {
    // Returns a new navigator object on every call; the review navigation inside may be shared,
    // depending on the provider.
    return newInstance(reviewNavigatorProvider.get());
  }

  public static ProductOfferOwnerNavigator_Factory create(
      Provider<AppReviewNavigation> reviewNavigatorProvider) {
    return new ProductOfferOwnerNavigator_Factory(reviewNavigatorProvider);
  }

  public static ProductOfferOwnerNavigator newInstance(AppReviewNavigation reviewNavigator) {
    return new ProductOfferOwnerNavigator(reviewNavigator);
  }
}
