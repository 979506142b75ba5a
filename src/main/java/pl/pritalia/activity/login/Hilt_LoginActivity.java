/*
 * Injects a LoginActivity through Hilt once a context is available: the constructor registers a
 * listener, and the listener calls inject, which asks the activity's component for its
 * LoginActivity injector.
 */
package pl.pritalia.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_LoginActivity extends BaseActivity {
  /**
   * Guards inject so the component is asked at most once per instance, even if inject runs again.
   */
  private boolean injected = false;

  Hilt_LoginActivity() {
    super();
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
      injected = true;
      ((LoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
