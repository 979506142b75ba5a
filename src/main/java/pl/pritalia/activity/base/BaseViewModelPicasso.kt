/*
 * Fetches the shared PicassoLoader instance and, on every call, sets both its default drawables to
 * the platform transparent colour.
 */
package pl.pritalia.activity.base

import pl.pritalia.util.Picasso.PicassoLoader

internal object BaseViewModelPicasso: () -> PicassoLoader {
	override operator fun invoke(): PicassoLoader {
		return PicassoLoader.getInstance().apply {
			setDefaultDrawables(android.R.color.transparent, android.R.color.transparent)
		}
	}
}
