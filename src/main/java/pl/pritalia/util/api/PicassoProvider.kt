/*
 * Returns whatever PicassoLoader.getInstance gives, behind a no-argument function type.
 */
package pl.pritalia.util.api

import pl.pritalia.util.Picasso.PicassoLoader

internal object PicassoProvider : () -> PicassoLoader {

    override fun invoke(): PicassoLoader = PicassoLoader.getInstance()
}
