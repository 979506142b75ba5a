/*
 * Builds PaymentSummaryViewModel from an injected ProductDataStoreImpl provider plus an
 * Application and an Intent passed in at call time. Because get() needs those two arguments, the
 * class does not implement Factory. In this code, PaymentSummaryFactory_Impl is what calls it.
 */
package pl.pritalia.activity.payment.summary;

import android.app.Application;
import android.content.Intent;

import javax.inject.Provider;

import pl.pritalia.data.datastore.product.ProductDataStoreImpl;

public final class PaymentSummaryViewModel_Factory {
  private final Provider<ProductDataStoreImpl> productDataStoreProvider;

  public PaymentSummaryViewModel_Factory(
      Provider<ProductDataStoreImpl> productDataStoreProvider) {
    this.productDataStoreProvider = productDataStoreProvider;
  }

  /**
   * Reads the data store provider afresh on each call. The application and intent are passed
   * through unchanged, in that order, so every call builds a new view model.
   */
  public PaymentSummaryViewModel get(Application application, Intent intent) {
    return newInstance(productDataStoreProvider.get(), application, intent);
  }

  public static PaymentSummaryViewModel_Factory create(
      Provider<ProductDataStoreImpl> productDataStoreProvider) {
    return new PaymentSummaryViewModel_Factory(productDataStoreProvider);
  }

  public static PaymentSummaryViewModel newInstance(ProductDataStoreImpl productDataStore,
      Application application, Intent intent) {
    return new PaymentSummaryViewModel(productDataStore, application, intent);
  }
}
