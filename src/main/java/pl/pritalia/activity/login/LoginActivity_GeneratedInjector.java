/*
 * Lets the activity's Hilt component set the injected members of a LoginActivity.
 */
package pl.pritalia.activity.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
