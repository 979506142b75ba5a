/*
 * Injects a search results activity once it has a context. The constructor adds a context listener
 * that calls inject. inject casts this activity to the component holder, asks it for its injector
 * and passes itself in as a SearchResultsActivity, guarded so that it runs once per instance.
 */
package pl.pritalia.activity.search.results;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_SearchResultsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SearchResultsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag before the injector call makes later calls, from the listener or
      // elsewhere, skip injection.
      injected = true;
      ((SearchResultsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSearchResultsActivity(UnsafeCasts.<SearchResultsActivity>unsafeCast(this));
    }
  }
}
