/*
 * Callback that passes a tapped platform banner to whoever shows the list.
 */
package pl.pritalia.data.adapter.holder

import pl.pritalia.data.model.PlatformBannerAd

interface BannerListener {
    fun onClick(banner: PlatformBannerAd)
}
