/*
 * Dagger module that provides the in-app review manager built from the application context. It
 * also provides a FakeReviewManager under its own type, so injecting ReviewManager always yields
 * the real one.
 */
package pl.pritalia.domain.common

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class UtilsModule {

    @Provides
    fun provideReviewManager(@ApplicationContext context: Context): ReviewManager =
        ReviewManagerFactory.create(context)

    /**
     * Bound as FakeReviewManager rather than ReviewManager, so only code asking for the fake type
     * receives it.
     */
    @Provides
    fun provideFakeReviewManager(@ApplicationContext context: Context): FakeReviewManager =
        FakeReviewManager(context)
}
