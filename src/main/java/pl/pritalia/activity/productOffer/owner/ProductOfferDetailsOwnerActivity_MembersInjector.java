/*
 * Sets the factory and navigator fields of an owner offer-details activity from two providers.
 * injectMembers pulls a value from each provider on every call, factory first, then navigator. The
 * static setters let other code assign a field directly without a provider.
 */
package pl.pritalia.activity.productOffer.owner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOfferDetailsOwnerActivity_MembersInjector implements MembersInjector<ProductOfferDetailsOwnerActivity> {
  private final Provider<ProductOfferOwnerFactory> productOfferOwnerFactoryProvider;

  private final Provider<ProductOfferOwnerNavigator> navigatorProvider;

  public ProductOfferDetailsOwnerActivity_MembersInjector(
      Provider<ProductOfferOwnerFactory> productOfferOwnerFactoryProvider,
      Provider<ProductOfferOwnerNavigator> navigatorProvider) {
    this.productOfferOwnerFactoryProvider = productOfferOwnerFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProductOfferDetailsOwnerActivity> create(
      Provider<ProductOfferOwnerFactory> productOfferOwnerFactoryProvider,
      Provider<ProductOfferOwnerNavigator> navigatorProvider) {
    return new ProductOfferDetailsOwnerActivity_MembersInjector(productOfferOwnerFactoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProductOfferDetailsOwnerActivity instance) {
    // Each call asks the providers again, so the instance gets whatever scope each provider has;
    // nothing is checked, so a null from a provider is stored as is.
    injectProductOfferOwnerFactory(instance, productOfferOwnerFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectProductOfferOwnerFactory(
      ProductOfferDetailsOwnerActivity instance,
      ProductOfferOwnerFactory productOfferOwnerFactory) {
    // Writes the field directly, so the field must be visible within this package.
    instance.productOfferOwnerFactory = productOfferOwnerFactory;
  }

  public static void injectNavigator(ProductOfferDetailsOwnerActivity instance,
      ProductOfferOwnerNavigator navigator) {
    instance.navigator = navigator;
  }
}
