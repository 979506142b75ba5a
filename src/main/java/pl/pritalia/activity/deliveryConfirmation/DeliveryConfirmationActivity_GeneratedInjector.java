/*
 * Declares the single method a dependency component implements to inject a
 * DeliveryConfirmationActivity.
 */
package pl.pritalia.activity.deliveryConfirmation;

public interface DeliveryConfirmationActivity_GeneratedInjector {
  void injectDeliveryConfirmationActivity(DeliveryConfirmationActivity deliveryConfirmationActivity);
}
