/*
 * Delays dependency injection for the register activity until the activity has a context. The
 * constructor registers a listener, and that listener calls inject. inject takes the component
 * held by this activity and injects it as a RegisterActivity, at most once per instance.
 */
package pl.pritalia.activity.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_RegisterActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_RegisterActivity() {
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
      // The flag is set before injecting, so any later call to inject, whether from the listener
      // or made directly, returns without injecting again.
      injected = true;
      ((RegisterActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRegisterActivity(UnsafeCasts.<RegisterActivity>unsafeCast(this));
    }
  }
}
