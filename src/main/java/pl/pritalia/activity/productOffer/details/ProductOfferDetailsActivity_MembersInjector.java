/*
 * Fills ProductOfferDetailsActivity's productOfferDetailsFactory field. injectMembers fetches a
 * value from the provider on each call and passes it to the static setter, which assigns the
 * field.
 */
package pl.pritalia.activity.productOffer.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOfferDetailsActivity_MembersInjector implements MembersInjector<ProductOfferDetailsActivity> {
  private final Provider<ProductOfferDetailsFactory> productOfferDetailsFactoryProvider;

  public ProductOfferDetailsActivity_MembersInjector(
      Provider<ProductOfferDetailsFactory> productOfferDetailsFactoryProvider) {
    this.productOfferDetailsFactoryProvider = productOfferDetailsFactoryProvider;
  }

  public static MembersInjector<ProductOfferDetailsActivity> create(
      Provider<ProductOfferDetailsFactory> productOfferDetailsFactoryProvider) {
    return new ProductOfferDetailsActivity_MembersInjector(productOfferDetailsFactoryProvider);
  }

  @Override
  public void injectMembers(ProductOfferDetailsActivity instance) {
    injectProductOfferDetailsFactory(instance, productOfferDetailsFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay non-private and in this package. The
   * static form also lets a caller inject a factory it built itself, without going through a
   * provider.
   */
  public static void injectProductOfferDetailsFactory(ProductOfferDetailsActivity instance,
      ProductOfferDetailsFactory productOfferDetailsFactory) {
    instance.productOfferDetailsFactory = productOfferDetailsFactory;
  }
}
