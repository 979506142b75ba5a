/*
 * Builds AppReviewNavigationImpl for Dagger from a ReviewManager provider. The provider is stored,
 * not resolved, so each get() call asks it for a ReviewManager and passes that to newInstance,
 * which callers can also use directly with a ready ReviewManager.
 */
package pl.pritalia.ui.common.navigation;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppReviewNavigationImpl_Factory implements Factory<AppReviewNavigationImpl> {
  /**
   * Read only inside get(), never at construction time.
   */
  private final Provider<ReviewManager> reviewManagerProvider;

  public AppReviewNavigationImpl_Factory(final Provider<ReviewManager> reviewManagerProvider) {
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public AppReviewNavigationImpl get() {
    return newInstance(reviewManagerProvider.get());
  }

  public static AppReviewNavigationImpl_Factory create(
      final Provider<ReviewManager> reviewManagerProvider) {
    return new AppReviewNavigationImpl_Factory(reviewManagerProvider);
  }

  public static AppReviewNavigationImpl newInstance(final ReviewManager reviewManager) {
    return new AppReviewNavigationImpl(reviewManager);
  }
}
