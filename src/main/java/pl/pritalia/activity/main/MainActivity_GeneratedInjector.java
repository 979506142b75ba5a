/*
 * Declares the single method through which a Dagger component injects a MainActivity.
 */
package pl.pritalia.activity.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
