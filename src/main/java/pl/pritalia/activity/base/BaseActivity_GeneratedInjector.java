/*
 * Declares the single method a dependency component implements to inject a BaseActivity.
 */
package pl.pritalia.activity.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
