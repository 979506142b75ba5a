/*
 * Adapts PaymentSummaryViewModel_Factory to the PaymentSummaryFactory interface. Through it,
 * callers build a PaymentSummaryViewModel from an Application and an Intent that they supply at
 * call time. create() wraps a single instance in an InstanceFactory, so every get() on the
 * returned provider yields that same object.
 */
package pl.pritalia.activity.payment.summary;

import android.app.Application;
import android.content.Intent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentSummaryFactory_Impl implements PaymentSummaryFactory {
  private final PaymentSummaryViewModel_Factory delegateFactory;

  PaymentSummaryFactory_Impl(PaymentSummaryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentSummaryViewModel create(Application application, Intent intent) {
    return delegateFactory.get(application, intent);
  }

  public static Provider<PaymentSummaryFactory> create(
      PaymentSummaryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentSummaryFactory_Impl(delegateFactory));
  }
}
