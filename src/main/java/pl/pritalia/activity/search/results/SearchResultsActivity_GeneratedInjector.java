/*
 * Declares the one call that Hilt_SearchResultsActivity.inject makes through the activity's
 * component.
 */
package pl.pritalia.activity.search.results;

public interface SearchResultsActivity_GeneratedInjector {
  void injectSearchResultsActivity(SearchResultsActivity searchResultsActivityUnsafe);
}
