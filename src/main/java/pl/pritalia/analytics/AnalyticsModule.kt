/*
 * Supplies Dagger with a Facebook AppEventsLogger built from the application context each time one
 * is injected.
 */
package pl.pritalia.analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class AnalyticsModule {

    @Provides
    fun provideFacebookAnalytics(@ApplicationContext context: Context): AppEventsLogger {
        return AppEventsLogger.newLogger(context)
    }
}
