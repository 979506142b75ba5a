package pl.pritalia;

/**
 * Trigger class for the data binding extension of the view binding feature.
 */
public class DataBindingTriggerClass {
}
