/*
 * Listener for banner ad events, where onDisplayed defaults to a no-op and onClick must be
 * implemented.
 */
package pl.pritalia.data.adapter.interfaces

import pl.pritalia.data.model.PlatformBannerAd

interface OnPlatformBannerAdActionListener {

    fun onDisplayed() {

    }

    fun onClick(position: Int, ad: PlatformBannerAd)

}
