/*
 * Declares the one call that Hilt_SplashStartActivity.inject makes through the activity's
 * component.
 */
package pl.pritalia.activity.start;

public interface SplashStartActivity_GeneratedInjector {
  void injectSplashStartActivity(SplashStartActivity splashStartActivityUnsafe);
}
