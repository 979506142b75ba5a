/*
 * Creates PaymentBrowserViewModel instances, which take no dependencies. create hands out one
 * shared factory from a holder class that is initialised on first access. get and newInstance each
 * build a new view model on every call.
 */
package pl.pritalia.activity.payment.browser;

import dagger.internal.Factory;

public final class PaymentBrowserViewModel_Factory implements Factory<PaymentBrowserViewModel> {
  @Override
  public PaymentBrowserViewModel get() {
    return newInstance();
  }

  public static PaymentBrowserViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentBrowserViewModel newInstance() {
    return new PaymentBrowserViewModel();
  }

  private static final class InstanceHolder {
    private static final PaymentBrowserViewModel_Factory INSTANCE = new PaymentBrowserViewModel_Factory();
  }
}
