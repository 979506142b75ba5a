/*
 * Shows image URLs as a horizontally swipeable pager. Each page holds one full-width, cropped
 * image that Coil loads asynchronously, with a local drawable passed as the fallback.
 */
package pl.pritalia.ui.product.details.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import pl.pritalia.ui.product.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageCarousel(
    modifier: Modifier = Modifier,
    images: List<String>,
) {
    // The page count is given as a lambda, so the pager follows changes in the list's size; an
    // empty list gives zero pages.
    val pagerState = rememberPagerState { images.size }

    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        val imageUrl = images[page]
        // There is no content description, so accessibility services skip the image; Crop fills
        // the width and trims any overflow.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            fallback = painterResource(R.drawable.ic_heart),
            contentScale = ContentScale.Crop,
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        // Previews the empty case, where the pager has no pages to draw.
        ImageCarousel(images = emptyList())
    }
}
