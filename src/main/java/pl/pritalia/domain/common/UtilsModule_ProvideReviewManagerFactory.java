/*
 * Dagger factory that builds the ReviewManager by passing the Context from its provider into the
 * UtilsModule method. Nothing is cached here: each get() fetches the context and calls the module
 * again. Preconditions throws if the module returns null, so no injection site receives null.
 * Components may call the static method directly instead of creating a factory.
 */
package pl.pritalia.domain.common;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideReviewManagerFactory implements Factory<ReviewManager> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideReviewManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return provideReviewManager(module, contextProvider.get());
  }

  public static UtilsModule_ProvideReviewManagerFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideReviewManagerFactory(module, contextProvider);
  }

  /**
   * Static form that lets a component skip creating the factory object.
   */
  public static ReviewManager provideReviewManager(UtilsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewManager(context));
  }
}
