/*
 * Declares the one call that Hilt_RegisterActivity.inject makes through the activity's component.
 */
package pl.pritalia.activity.register;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivityUnsafe);
}
