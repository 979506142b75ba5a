/*
 * Hilt module that binds AppReviewNavigationImpl as the AppReviewNavigation implementation in the
 * singleton component.
 */
package pl.pritalia.ui.common.navigation

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AppReviewNavigationModule {
    @Binds
    abstract fun bindAppReviewNavigator(navigator: AppReviewNavigationImpl): AppReviewNavigation
}
