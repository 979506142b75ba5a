/*
 * Lets a Hilt component inject dependencies into a PaymentResultInformationActivity instance.
 */
package pl.pritalia.activity.payment.resultInformation;

public interface PaymentResultInformationActivity_GeneratedInjector {
  void injectPaymentResultInformationActivity(
      PaymentResultInformationActivity paymentResultInformationActivity);
}
