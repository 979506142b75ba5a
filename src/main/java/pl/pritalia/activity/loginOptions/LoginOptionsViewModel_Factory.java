/*
 * Creates LoginOptionsViewModel instances that need only the Application. It holds no state, so
 * get, create and newInstance just build new objects and draw on no other dependencies.
 */
package pl.pritalia.activity.loginOptions;

import android.app.Application;

public final class LoginOptionsViewModel_Factory {
  public LoginOptionsViewModel_Factory() {
  }

  public LoginOptionsViewModel get(Application application) {
    return newInstance(application);
  }

  public static LoginOptionsViewModel_Factory create() {
    return new LoginOptionsViewModel_Factory();
  }

  public static LoginOptionsViewModel newInstance(Application application) {
    return new LoginOptionsViewModel(application);
  }
}
