/*
 * Declares the method Dagger uses to inject ChangePasswordActivity.
 */
package pl.pritalia.ui.common.changePassword;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
