/*
 * Injects MainActivity's fields when its context becomes available: the constructor registers a
 * listener that calls inject(), which asks this activity's generated component to inject it.
 */
package pl.pritalia.activity.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_MainActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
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
    // After the first run, the flag turns every later call into a no-op.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
