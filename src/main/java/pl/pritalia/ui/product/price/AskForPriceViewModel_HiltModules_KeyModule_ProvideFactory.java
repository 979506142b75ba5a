/*
 * Exposes KeyModule.provide() as a Factory<String>: get() delegates to a static provide() that
 * null-checks the module's key string. create() returns one shared instance, held in a nested
 * holder class that the JVM initializes on first access.
 */
package pl.pritalia.ui.product.price;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskForPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static AskForPriceViewModel_HiltModules_KeyModule_ProvideFactory create(
    ) {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Throws if the module method returns null, so a null key never enters the set.
        return Preconditions.checkNotNullFromProvides(AskForPriceViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final AskForPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskForPriceViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
