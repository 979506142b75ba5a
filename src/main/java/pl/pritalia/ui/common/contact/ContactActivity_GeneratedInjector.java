/*
 * Declares the method Dagger uses to inject ContactActivity.
 */
package pl.pritalia.ui.common.contact;

public interface ContactActivity_GeneratedInjector {
  void injectContactActivity(ContactActivity contactActivity);
}
