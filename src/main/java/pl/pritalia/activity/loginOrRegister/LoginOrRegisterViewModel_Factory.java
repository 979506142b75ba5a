/*
 * Builds LoginOrRegisterViewModel objects from an Application and an Intent supplied at call time.
 * The factory has no fields, so get and newInstance differ only in being instance or static.
 */
package pl.pritalia.activity.loginOrRegister;

import android.app.Application;
import android.content.Intent;

public final class LoginOrRegisterViewModel_Factory {
  public LoginOrRegisterViewModel_Factory() {
  }

  public LoginOrRegisterViewModel get(Application app, Intent intent) {
    return newInstance(app, intent);
  }

  public static LoginOrRegisterViewModel_Factory create() {
    return new LoginOrRegisterViewModel_Factory();
  }

  public static LoginOrRegisterViewModel newInstance(Application app, Intent intent) {
    return new LoginOrRegisterViewModel(app, intent);
  }
}
