/*
 * Lets the activity's Hilt component fill the injected members of a LoginOptionsActivity.
 */
package pl.pritalia.activity.loginOptions;

public interface LoginOptionsActivity_GeneratedInjector {
  void injectLoginOptionsActivity(LoginOptionsActivity loginOptionsActivity);
}
