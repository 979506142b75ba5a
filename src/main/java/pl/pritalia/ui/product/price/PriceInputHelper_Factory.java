/*
 * Supplies a new PriceInputHelper on every get() call via its no-argument constructor. The factory
 * holds no state, so create() hands out one lazily initialized shared instance.
 */
package pl.pritalia.ui.product.price;

import dagger.internal.Factory;

public final class PriceInputHelper_Factory implements Factory<PriceInputHelper> {
    @Override
    public PriceInputHelper get() {
        return newInstance();
    }

    public static PriceInputHelper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PriceInputHelper newInstance() {
        return new PriceInputHelper();
    }

    private static final class InstanceHolder {
        private static final PriceInputHelper_Factory INSTANCE = new PriceInputHelper_Factory();
    }
}
