/*
 * Declares the single method through which a Dagger component injects a PaymentProcessingActivity.
 */
package pl.pritalia.activity.payment.processing;

public interface PaymentProcessingActivity_GeneratedInjector {
  void injectPaymentProcessingActivity(PaymentProcessingActivity paymentProcessingActivity);
}
