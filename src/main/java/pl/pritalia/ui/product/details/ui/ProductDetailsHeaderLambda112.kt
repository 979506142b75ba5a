/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package pl.pritalia.ui.product.details.ui

internal object ProductDetailsHeaderLambda112 : Function0<Unit> {
    override fun invoke() {
    }
}
