/*
 * Base for the owner's offer-details activity that injects the activity's dependencies once, as
 * soon as it gets a context. It does this by asking the component held by the activity for its
 * injector and passing itself in.
 */
package pl.pritalia.activity.productOffer.owner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pl.pritalia.activity.base.BaseActivity;

public abstract class Hilt_ProductOfferDetailsOwnerActivity extends BaseActivity {
  /**
   * Guards inject so that any call after the first does nothing.
   */
  private boolean injected = false;

  Hilt_ProductOfferDetailsOwnerActivity() {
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
      ((ProductOfferDetailsOwnerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProductOfferDetailsOwnerActivity(UnsafeCasts.<ProductOfferDetailsOwnerActivity>unsafeCast(this));
    }
  }
}
