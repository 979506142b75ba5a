/*
 * Contract the component provides so the activity base class can inject the activity.
 */
package pl.pritalia.activity.productOffer.owner;

public interface ProductOfferDetailsOwnerActivity_GeneratedInjector {
  void injectProductOfferDetailsOwnerActivity(
      ProductOfferDetailsOwnerActivity productOfferDetailsOwnerActivity);
}
