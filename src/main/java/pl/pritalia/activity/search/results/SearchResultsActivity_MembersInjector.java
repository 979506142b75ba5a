/*
 * Sets the factory field of a SearchResultsActivity. The provider given to create or the
 * constructor is asked for a SearchResultFactory on each injectMembers call, and the result goes
 * through the static setter.
 */
package pl.pritalia.activity.search.results;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsActivity_MembersInjector implements MembersInjector<SearchResultsActivity> {
  private final Provider<SearchResultFactory> factoryProvider;

  public SearchResultsActivity_MembersInjector(Provider<SearchResultFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SearchResultsActivity> create(
      Provider<SearchResultFactory> factoryProvider) {
    return new SearchResultsActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SearchResultsActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SearchResultsActivity instance, SearchResultFactory factory) {
    // The field is assigned directly, so it must be reachable from this package. A null from the
    // provider is stored as it is.
    instance.factory = factory;
  }
}
