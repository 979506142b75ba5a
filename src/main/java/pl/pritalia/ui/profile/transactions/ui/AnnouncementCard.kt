/*
 * Renders one announcement as a fixed-height clickable card: a cropped image fills the top, and
 * the title sits under it with an optional favourite heart on the right. A ConstraintLayout places
 * the three parts against each other. Taps on the card body go to onCardClick, and taps on the
 * heart go to onFavoriteClick. The heart's filled or outline drawable comes from item.isFavorite.
 */
package pl.pritalia.ui.profile.transactions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import pl.pritalia.domain.profile.model.Announcement
import pl.pritalia.ui.util.R

/**
 * favoriteVisible hides the heart and lets the title stretch to the card's right edge.
 */
@Composable
fun AnnouncementCard(
    modifier: Modifier = Modifier,
    item: Announcement,
    favoriteVisible: Boolean = true,
    onCardClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {

    // The shadow comes before the white background so both use the same 6dp rounded shape. The
    // clickable is last in the chain, so the whole card surface receives taps.
    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .width(160.dp)
        .height(200.dp)
        .shadow(5.dp, RoundedCornerShape(6.dp))
        .background(Color.White, RoundedCornerShape(6.dp))
        .clickable { onCardClick() }) {
        // The favorite reference is created even when the heart is hidden. The title's end
        // constraint only links to it when the icon is actually composed.
        val (image, title, favorite) = createRefs()

        AsyncImage(model = item.imagePath,
                contentDescription = null,
                modifier = Modifier.constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // The image takes 144dp of the 200dp card height, leaving a 56dp strip for the
                    // title row.
                    height = Dimension.value(144.dp)
                },
                contentScale = ContentScale.Crop
        )

        Text(text = item.title,
                modifier = Modifier.constrainAs(title) {
                    // The title is pinned between the image bottom and the card bottom with 12dp
                    // margins, so it gets 56 − 24 = 32dp of height. It is centred within that, and
                    // longer text is cut to two lines with an ellipsis.
                    top.linkTo(image.bottom, 12.dp)
                    start.linkTo(parent.start, 12.dp)
                    // Linking to favorite.start only when the icon exists avoids constraining
                    // against a reference that was never placed.
                    end.linkTo(if (favoriteVisible) favorite.start else parent.end, 12.dp)
                    bottom.linkTo(parent.bottom, 12.dp)
                    width = Dimension.fillToConstraints
                },
                color = MaterialTheme.colorScheme.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
        )

        if (favoriteVisible) {
            Icon(painter = painterResource(
                    if (item.isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart
            ),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(favorite) {
                            // Linking both top and bottom to the title centres the 18dp heart
                            // vertically on the title text.
                            top.linkTo(title.top)
                            bottom.linkTo(title.bottom)
                            // The clip comes before the clickable, so the bounded ripple is
                            // circular. The trailing 2dp padding shrinks the drawn heart inside
                            // the 18dp touch area.
                            end.linkTo(parent.end, 12.dp)
                        }
                        .size(18.dp)
                        .clip(CircleShape)
                        .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(true),
                                onClick = onFavoriteClick
                        )
                        .padding(2.dp),
                    tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
