/*
 * Dagger module that binds the navigator interfaces used by the product and profile screens to
 * their app-level implementations. Dagger must be able to build each implementation type from the
 * graph for these bindings to work.
 */
package pl.pritalia.di.modules.navigation

import dagger.Binds
import dagger.Module
import pl.pritalia.navigation.ProductNavigatorImpl
import pl.pritalia.navigation.ProfileNavigatorImpl
import pl.pritalia.ui.product.navigation.ProductExternalNavigator
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation

@Module
abstract class NavigationModule {

    @Binds
    abstract fun bindProductExternalNavigator(navigator: ProductNavigatorImpl): ProductExternalNavigator

    @Binds
    abstract fun bindProfileExternalNavigation(navigator: ProfileNavigatorImpl): ProfileExternalNavigation
}
