/*
 * Declares the one method through which StaticPageActivity receives its injected dependencies.
 */
package pl.pritalia.ui.profile.staticPage;

public interface StaticPageActivity_GeneratedInjector {
  void injectStaticPageActivity(StaticPageActivity staticPageActivity);
}
