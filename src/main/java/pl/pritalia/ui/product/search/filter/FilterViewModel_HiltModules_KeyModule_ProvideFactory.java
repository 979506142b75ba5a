/*
 * Exposes KeyModule.provide() as a Factory<String>: get() delegates to a static provide() that
 * null-checks the module's key string. create() returns one shared instance from a nested holder
 * class initialized on first access.
 */
package pl.pritalia.ui.product.search.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FilterViewModel_HiltModules_KeyModule_ProvideFactory create(
    ) {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Throws if the module method returns null, so a null key never enters the set.
        return Preconditions.checkNotNullFromProvides(FilterViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final FilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
