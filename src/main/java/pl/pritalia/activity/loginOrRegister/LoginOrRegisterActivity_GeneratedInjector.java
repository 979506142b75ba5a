/*
 * The activity's Hilt component implements this to fill a LoginOrRegisterActivity's injected
 * members.
 */
package pl.pritalia.activity.loginOrRegister;

public interface LoginOrRegisterActivity_GeneratedInjector {
  void injectLoginOrRegisterActivity(LoginOrRegisterActivity loginOrRegisterActivity);
}
