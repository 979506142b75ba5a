/*
 * Sets PaymentSummaryActivity's paymentSummaryFactory field from a Dagger provider. injectMembers
 * takes a value from the provider and assigns it through the static injectPaymentSummaryFactory,
 * which writes the field directly. For that direct write to work, the field must stay non-private
 * and visible from this package.
 */
package pl.pritalia.activity.payment.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSummaryActivity_MembersInjector implements MembersInjector<PaymentSummaryActivity> {
  private final Provider<PaymentSummaryFactory> paymentSummaryFactoryProvider;

  public PaymentSummaryActivity_MembersInjector(
      Provider<PaymentSummaryFactory> paymentSummaryFactoryProvider) {
    this.paymentSummaryFactoryProvider = paymentSummaryFactoryProvider;
  }

  public static MembersInjector<PaymentSummaryActivity> create(
      Provider<PaymentSummaryFactory> paymentSummaryFactoryProvider) {
    return new PaymentSummaryActivity_MembersInjector(paymentSummaryFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentSummaryActivity instance) {
    // The provider is asked again on each call, so injecting the same activity twice may replace
    // the field with another factory, depending on the provider's scope.
    injectPaymentSummaryFactory(instance, paymentSummaryFactoryProvider.get());
  }

  public static void injectPaymentSummaryFactory(PaymentSummaryActivity instance,
      PaymentSummaryFactory paymentSummaryFactory) {
    instance.paymentSummaryFactory = paymentSummaryFactory;
  }
}
