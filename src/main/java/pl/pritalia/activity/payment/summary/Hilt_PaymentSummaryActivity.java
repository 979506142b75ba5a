/*
 * Runs Hilt field injection for a PaymentSummaryActivity once the activity's context becomes
 * available. The constructor registers a context listener, and that listener calls inject().
 * inject() asks this activity, cast to GeneratedComponentManagerHolder, for its component and
 * passes itself to injectPaymentSummaryActivity.
 */
package pl.pritalia.activity.payment.summary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_PaymentSummaryActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PaymentSummaryActivity() {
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
    // The flag is set before injecting, so later calls to inject() return without injecting again
    // and do not replace fields set by the first call.
    if (!injected) {
      injected = true;
      ((PaymentSummaryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPaymentSummaryActivity(UnsafeCasts.<PaymentSummaryActivity>unsafeCast(this));
    }
  }
}
