/*
 * Declares the single method through which a Dagger component injects a PaymentBrowserActivity.
 */
package pl.pritalia.activity.payment.browser;

public interface PaymentBrowserActivity_GeneratedInjector {
  void injectPaymentBrowserActivity(PaymentBrowserActivity paymentBrowserActivity);
}
