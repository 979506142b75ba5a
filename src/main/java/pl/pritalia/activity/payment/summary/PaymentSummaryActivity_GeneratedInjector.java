/*
 * Lets a Hilt component inject dependencies into a PaymentSummaryActivity instance.
 */
package pl.pritalia.activity.payment.summary;

public interface PaymentSummaryActivity_GeneratedInjector {
  void injectPaymentSummaryActivity(PaymentSummaryActivity paymentSummaryActivity);
}
