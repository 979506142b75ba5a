/*
 * Renders a product as one of three fixed-size tile variants, and ProductTile chooses which one
 * from the product's flags. Only ProductTile is public. The three private cards share the same
 * outer frame and the same image, name and price stack, and differ only in a top banner and
 * whether a favourite heart is shown. Clicks pass straight through: a tap anywhere on the card
 * calls the card callback, and a tap on the heart calls the favourite callback. The heart's look
 * comes only from product.isFavorite, so it changes only when the caller supplies an updated
 * Product.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import pl.pritalia.domain.common.model.Product
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * The first matching branch wins. A product with isPromoted true and a non-null
 * transactionUsername gets the promoted card, and its username is not shown. favoriteVisible
 * reaches only the plain card: the promoted card always shows the heart, and the transaction card
 * never does.
 */
@Composable
fun ProductTile(
    modifier: Modifier = Modifier,
    product: Product,
    favoriteVisible: Boolean = true,
    onClick: () -> Unit,
    onFavouriteClick: () -> Unit
) {
    // Promoted products take precedence over products bound to a transaction
    when {
        // favoriteVisible is not passed here, so promoted tiles always show the heart.
        product.isPromoted -> PromotedProductCard(
            modifier = modifier,
            product = product,
            onCardClick = onClick,
            onFavoriteClick = onFavouriteClick
        )
        // No favourite callback is passed, so onFavouriteClick is never invoked for tiles that
        // take this branch.
        product.transactionUsername != null -> TransactionProductCard(
            modifier = modifier,
            product = product,
            onCardClick = onClick
        )
        else -> ProductCard(
            modifier = modifier,
            product = product,
            favoriteVisible = favoriteVisible,
            onCardClick = onClick,
            onFavoriteClick = onFavouriteClick
        )
    }
}

/**
 * Default variant: image, name and price, with an optional heart in the price row.
 */
@Composable
private fun ProductCard(
    modifier: Modifier = Modifier,
    product: Product,
    favoriteVisible: Boolean = true,
    onCardClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so padding it adds sits outside the shadow
    // and white background. clickable comes last, so it covers the whole card area.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .width(160.dp)
            .height(229.dp)
            .shadow(5.dp, RoundedCornerShape(6.dp))
            .background(color = Color.White, shape = RoundedCornerShape(6.dp))
            .clickable(onClick = onCardClick),
    ) {
        // Each child gets its own reference. A new child needs a new name here, because
        // constrainAs links only to these references.
        val (imageRef, nameRef, priceRef, favoriteRef) = createRefs()

        // The image is pinned to the top and centered horizontally. Its height is not fixed, so it
        // pushes the name down. A null contentDescription makes accessibility services skip it.
        AsyncImage(
            model = product.imagePath,
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop
        )

        // The name hangs from the image's bottom edge and is cut with an ellipsis after two lines.
        Text(
            text = product.name,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(imageRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )

        // The price is anchored to the card's bottom-start corner and is not linked to the name.
        // Its position therefore stays the same whatever the image or name height.
        Text(
            text = product.formattedPrice,
            modifier = Modifier.constrainAs(priceRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleLarge
        )

        // The remember call sits inside this branch, so turning favoriteVisible off and back on
        // creates a new interaction source.
        if (favoriteVisible) {
            val interactionSource = remember { MutableInteractionSource() }
            // Linking top and bottom to the price centers the heart vertically on the price row,
            // at the right edge. clip comes before clickable to keep the ripple circular. padding
            // comes after clickable, so the drawn icon is 18 - 2×2 = 14dp inside an 18dp touch
            // area.
            Icon(
                painter = painterResource(
                    if (product.isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart
                ),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(favoriteRef) {
                        top.linkTo(priceRef.top)
                        bottom.linkTo(priceRef.bottom)
                        end.linkTo(parent.end)
                    }
                    .size(18.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(bounded = true),
                        onClick = onFavoriteClick
                    )
                    .padding(2.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Variant for products tied to a transaction: a username banner on top and no favourite heart.
 */
@Composable
private fun TransactionProductCard(
    modifier: Modifier = Modifier,
    product: Product,
    onCardClick: () -> Unit
) {
    // Same frame as the plain card plus a 1dp primaryContainer border.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .width(160.dp)
            .height(229.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(6.dp)
            )
            .shadow(5.dp, RoundedCornerShape(6.dp))
            .background(color = Color.White, shape = RoundedCornerShape(6.dp))
            .clickable(onClick = onCardClick)
    ) {
        // There is no favourite reference, because this variant never draws a heart.
        val (usernameRef, imageRef, nameRef, priceRef) = createRefs()

        // The banner is linked at both start and end with wrap-content width, so it is centered
        // and its background covers only the text. ProductTile routes here only when the username
        // is non-null, so the empty-string fallback just satisfies the nullable type.
        Text(
            modifier = Modifier
                .constrainAs(usernameRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(MaterialTheme.colorScheme.secondary)
                .padding(start = 3.dp, top = 2.dp, end = 3.dp),
            text = product.transactionUsername ?: "",
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )

        // The image starts below the username banner rather than at the top, so the banner's
        // height shifts it down.
        AsyncImage(
            model = product.imagePath,
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                top.linkTo(usernameRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop
        )

        // The name sits under the image, same as in the plain card.
        Text(
            text = product.name,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(imageRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )

        // The price uses the same bottom-start anchor as the plain card.
        Text(
            text = product.formattedPrice,
            modifier = Modifier.constrainAs(priceRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Variant for promoted products: a fixed-text banner on top and an unconditional heart.
 */
@Composable
private fun PromotedProductCard(
    modifier: Modifier = Modifier,
    product: Product,
    onCardClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {
    // The frame and border are the same as the transaction card, so only the banner tells the two
    // apart.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .width(160.dp)
            .height(229.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(6.dp)
            )
            .shadow(5.dp, RoundedCornerShape(6.dp))
            .background(color = Color.White, shape = RoundedCornerShape(6.dp))
            .clickable(onClick = onCardClick)
    ) {
        // Five references, one per child, including the heart that is always drawn here.
        val (promoRef, imageRef, nameRef, priceRef, favoriteRef) = createRefs()

        // The banner background uses the same primaryContainer color as the border. It has only
        // top padding, and the text is fixed instead of coming from the product.
        Text(
            modifier = Modifier
                .constrainAs(promoRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(top = 2.dp),
            text = "Oferta promowana",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )

        // The image starts below the promo banner.
        AsyncImage(
            model = product.imagePath,
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                top.linkTo(promoRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop
        )

        // The name sits under the image and is cut with an ellipsis after two lines.
        Text(
            text = product.name,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(imageRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )

        // The price is anchored bottom-start, independent of the elements above it.
        Text(
            text = product.formattedPrice,
            modifier = Modifier.constrainAs(priceRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleLarge
        )

        // Created unconditionally here, so it stays stable across every recomposition of this
        // card.
        val interactionSource = remember { MutableInteractionSource() }
        // Same heart as in the plain card: the drawable follows isFavorite, the icon is 14dp
        // inside an 18dp circular touch area, and it is centered on the price row.
        Icon(
            painter = painterResource(
                if (product.isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(favoriteRef) {
                    top.linkTo(priceRef.top)
                    bottom.linkTo(priceRef.bottom)
                    end.linkTo(parent.end)
                }
                .size(18.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(bounded = true),
                    onClick = onFavoriteClick
                )
                .padding(2.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
    }
}
