package pl.pritalia.ui.common.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class AppReviewNavigationModule {
    /**
     * Requests for AppReviewNavigation are served with AppReviewNavigationImpl.
     */
    @Binds
    abstract fun bindAppReviewNavigator(navigator: AppReviewNavigationImpl): AppReviewNavigation
}
