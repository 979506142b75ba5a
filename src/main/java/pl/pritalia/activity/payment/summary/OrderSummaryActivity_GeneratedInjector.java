/*
 * Lets a Hilt component inject dependencies into an OrderSummaryActivity instance.
 */
package pl.pritalia.activity.payment.summary;

public interface OrderSummaryActivity_GeneratedInjector {
  void injectOrderSummaryActivity(OrderSummaryActivity orderSummaryActivity);
}
