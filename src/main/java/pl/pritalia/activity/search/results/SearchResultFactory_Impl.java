/*
 * Implements SearchResultFactory by passing the caller's Application and Intent straight to
 * SearchResultsViewModel_Factory. That factory adds the ad click use case itself, so this adapter
 * holds no other state.
 */
package pl.pritalia.activity.search.results;

import android.app.Application;
import android.content.Intent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SearchResultFactory_Impl implements SearchResultFactory {
  private final SearchResultsViewModel_Factory delegateFactory;

  SearchResultFactory_Impl(SearchResultsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchResultsViewModel create(Application application, Intent intent) {
    return delegateFactory.get(application, intent);
  }

  public static Provider<SearchResultFactory> create(SearchResultsViewModel_Factory delegateFactory)  {
    // Wraps one adapter in a provider that returns that same instance from each get.
    return InstanceFactory.create(new SearchResultFactory_Impl(delegateFactory));
  }
}
