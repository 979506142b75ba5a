/*
 * Supplies a Play Core FakeReviewManager to Dagger by passing a Context, fetched from its
 * provider, to UtilsModule.provideFakeReviewManager. The Context is requested anew on every get(),
 * and the result is not cached here.
 */
package pl.pritalia.domain.common;

import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideFakeReviewManagerFactory implements Factory<FakeReviewManager> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideFakeReviewManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FakeReviewManager get() {
    return provideFakeReviewManager(module, contextProvider.get());
  }

  public static UtilsModule_ProvideFakeReviewManagerFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideFakeReviewManagerFactory(module, contextProvider);
  }

  public static FakeReviewManager provideFakeReviewManager(UtilsModule instance, Context context) {
    // A null from the module is turned into a NullPointerException here rather than handed to
    // whatever asked for the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideFakeReviewManager(context));
  }
}
