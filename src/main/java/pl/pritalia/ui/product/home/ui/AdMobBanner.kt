/*
 * Embeds a Google Mobile Ads banner in Compose through an AndroidView that spans the full width.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import pl.pritalia.ui.product.R

@Composable
fun AdMobBanner() {
  AndroidView(
    modifier = Modifier.fillMaxWidth(),
    factory = { context ->
      AdView(context).apply {
        // The factory runs when the view is created, so the size, the unit id from resources and
        // the single ad request are all set once, with the size set before loadAd.
        setAdSize(AdSize.BANNER)
        adUnitId = context.getString(R.string.admob_list_ad_id)
        loadAd(AdRequest.Builder().build())
      }
    },
  )
}
