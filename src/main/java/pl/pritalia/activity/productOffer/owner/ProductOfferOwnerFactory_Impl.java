/*
 * Implements ProductOfferOwnerFactory by forwarding create to the view-model factory. Callers pass
 * an Application and Intent and get a view model whose other dependencies are already filled in.
 */
package pl.pritalia.activity.productOffer.owner;

import android.app.Application;
import android.content.Intent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductOfferOwnerFactory_Impl implements ProductOfferOwnerFactory {
  private final ProductOfferDetailsOwnerViewModel_Factory delegateFactory;

  ProductOfferOwnerFactory_Impl(ProductOfferDetailsOwnerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductOfferDetailsOwnerViewModel create(Application application, Intent intent) {
    return delegateFactory.get(application,intent);
  }

  public static Provider<ProductOfferOwnerFactory> create(
      ProductOfferDetailsOwnerViewModel_Factory delegateFactory) {
    // Wraps a single instance in a provider, so every get returns the same factory object.
    return InstanceFactory.create(new ProductOfferOwnerFactory_Impl(delegateFactory));
  }
}
