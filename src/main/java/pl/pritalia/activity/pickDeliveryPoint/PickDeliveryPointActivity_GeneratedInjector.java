/*
 * Lets a Hilt component inject dependencies into a PickDeliveryPointActivity instance.
 */
package pl.pritalia.activity.pickDeliveryPoint;

public interface PickDeliveryPointActivity_GeneratedInjector {
  void injectPickDeliveryPointActivity(PickDeliveryPointActivity pickDeliveryPointActivity);
}
