/*
 * Implements ProductOfferDetailsFactory by forwarding the runtime Application and Intent to
 * ProductOfferDetailsViewModel_Factory, which adds its injected dependencies.
 */
package pl.pritalia.activity.productOffer.details;

import android.app.Application;
import android.content.Intent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductOfferDetailsFactory_Impl implements ProductOfferDetailsFactory {
  private final ProductOfferDetailsViewModel_Factory delegateFactory;

  ProductOfferDetailsFactory_Impl(ProductOfferDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductOfferDetailsViewModel create(Application application, Intent intent) {
    return delegateFactory.get(application,intent);
  }

  /**
   * Wraps one implementation in an InstanceFactory, so every lookup on the returned provider gives
   * that same object. Each create call on it still builds a new view model.
   */
  public static Provider<ProductOfferDetailsFactory> create(
      ProductOfferDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProductOfferDetailsFactory_Impl(delegateFactory));
  }
}
