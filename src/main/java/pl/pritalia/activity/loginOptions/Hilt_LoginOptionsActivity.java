/*
 * Injects a LoginOptionsActivity through Hilt when its context becomes available. The constructor
 * adds a listener that calls inject, and inject casts the activity to its component holder and
 * asks the component's LoginOptionsActivity injector to fill it in.
 */
package pl.pritalia.activity.loginOptions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_LoginOptionsActivity extends BaseActivity {
  /**
   * Set before injecting, so repeated inject calls do nothing.
   */
  private boolean injected = false;

  Hilt_LoginOptionsActivity() {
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
      ((LoginOptionsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectLoginOptionsActivity(UnsafeCasts.<LoginOptionsActivity>unsafeCast(this));
    }
  }
}
